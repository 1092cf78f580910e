/*
 * Packages a call to ReadActivity.cacheAllChaptersTask as a Runnable; the activity is fixed at
 * creation, and the task runs on whichever thread calls run.
 */
package com.selnovik.xuetang.read;

final class ReadActivityCacheChaptersRunnable implements Runnable {
    private final ReadActivity activity;

    private ReadActivityCacheChaptersRunnable(ReadActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(ReadActivity activity) {
        return new ReadActivityCacheChaptersRunnable(activity);
    }

    @Override
    public void run() {
        activity.cacheAllChaptersTask();
    }
}
