/*
 * Captures an activity and one BookChapterDetail so that run can later hand that same detail to
 * handleChapterDetail.
 */
package com.selnovik.xuetang.read;

final class ReadActivityChapterRunnable implements Runnable {
    private final ReadActivity activity;
    /**
     * Fixed at creation; run passes this reference each time, so changes made to the object
     * afterwards are seen.
     */
    private final BookChapterDetail chapterDetail;

    private ReadActivityChapterRunnable(ReadActivity activity, BookChapterDetail chapterDetail) {
        this.activity = activity;
        this.chapterDetail = chapterDetail;
    }

    public static Runnable create(ReadActivity activity, BookChapterDetail chapterDetail) {
        return new ReadActivityChapterRunnable(activity, chapterDetail);
    }

    @Override
    public void run() {
        activity.handleChapterDetail(chapterDetail);
    }
}
