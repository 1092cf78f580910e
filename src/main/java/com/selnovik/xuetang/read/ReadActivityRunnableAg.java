/*
 * Wraps ReadActivity.reloadChapters in a Runnable so the call can be posted and run later.
 */
package com.selnovik.xuetang.read;


final class ReadActivityRunnableAg implements Runnable{
    private final ReadActivity activity;

    private ReadActivityRunnableAg(ReadActivity readActivity){
        activity = readActivity;
    }

    @Override
    public void run() {
        activity.reloadChapters();
    }

    /**
     * Each call returns a new runnable for the given activity.
     */
    public static Runnable create(ReadActivity readActivity){
        return new ReadActivityRunnableAg(readActivity);
    }
}
