/*
 * Wraps ReadActivity.hideNewsGold in a Runnable so the call can be posted and run later.
 */
package com.selnovik.xuetang.read;


final class ReadActivityReloadRunnable implements Runnable{
    private final ReadActivity activity;

    private ReadActivityReloadRunnable(ReadActivity readActivity){
        activity = readActivity;
    }

    @Override
    public void run() {
        activity.hideNewsGold();
    }

    /**
     * Each call returns a new runnable for the given activity.
     */
    public static Runnable create(ReadActivity readActivity){
        return new ReadActivityReloadRunnable(readActivity);
    }
}
