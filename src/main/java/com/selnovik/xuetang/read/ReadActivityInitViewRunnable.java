/*
 * Runnable that calls ReadActivity.afterInitView on the captured activity, so that step runs only
 * when the runnable is posted or executed.
 */
package com.selnovik.xuetang.read;

final class ReadActivityInitViewRunnable implements Runnable {
    private final ReadActivity activity;

    private ReadActivityInitViewRunnable(ReadActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(ReadActivity activity) {
        return new ReadActivityInitViewRunnable(activity);
    }

    @Override
    public void run() {
        activity.afterInitView();
    }
}
