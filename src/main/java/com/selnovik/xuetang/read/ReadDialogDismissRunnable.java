/*
 * Captures an activity and a dialog so that ReadActivity.finishWithDismiss runs on that dialog
 * when the runnable is run.
 */
package com.selnovik.xuetang.read;

import android.content.DialogInterface;


final class ReadDialogDismissRunnable implements Runnable{
    private final ReadActivity activity;
    private final DialogInterface dialogInterface;

    private ReadDialogDismissRunnable(ReadActivity readActivity, DialogInterface dialogInterface){
        activity = readActivity;
        this.dialogInterface = dialogInterface;
    }

    @Override
    public void run() {
        activity.finishWithDismiss(dialogInterface);
    }

    /**
     * Both references are kept until run and are not checked for null here; a new runnable is made
     * on each call.
     */
    public static Runnable create(ReadActivity readActivity, DialogInterface dialogInterface){
        return new ReadDialogDismissRunnable(readActivity, dialogInterface);
    }
}
