/*
 * Wraps ReadActivity.showNewsGold in a Runnable so the call can be posted and run later.
 */
package com.selnovik.xuetang.read;


final class ReadActivityRefreshRunnable implements Runnable{
    private final ReadActivity activity;

    private ReadActivityRefreshRunnable(ReadActivity readActivity){
        activity = readActivity;
    }

    @Override
    public void run() {
        activity.showNewsGold();
    }

    /**
     * Each call returns a new runnable for the given activity.
     */
    public static Runnable create(ReadActivity readActivity){
        return new ReadActivityRefreshRunnable(readActivity);
    }
}
