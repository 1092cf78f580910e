/*
 * Wraps ReadActivity.showCopyrightDialog in a Runnable so the dialog can be shown later.
 */
package com.selnovik.xuetang.read;


final class ReadActivityStartRunnable implements Runnable{
    private final ReadActivity activity;

    private ReadActivityStartRunnable(ReadActivity readActivity){
        activity = readActivity;
    }

    @Override
    public void run() {
        activity.showCopyrightDialog();
    }

    /**
     * Each call returns a new runnable for the given activity.
     */
    public static Runnable create(ReadActivity readActivity){
        return new ReadActivityStartRunnable(readActivity);
    }
}
