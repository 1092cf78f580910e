/*
 * Wraps ReadActivity.refreshPage in a Runnable so the call can be posted and run later.
 */
package com.selnovik.xuetang.read;


final class ReadActivityRunnableAe implements Runnable{
    private final ReadActivity activity;

    private ReadActivityRunnableAe(ReadActivity readActivity){
        activity = readActivity;
    }

    @Override
    public void run() {
        activity.refreshPage();
    }

    /**
     * Each call returns a new runnable for the given activity.
     */
    public static Runnable create(ReadActivity readActivity){
        return new ReadActivityRunnableAe(readActivity);
    }
}
