/*
 * Forwards a dialog button click, with its dialog and button index, to onShareBookConfirm on the
 * ReadActivity given at creation.
 */
package com.selnovik.xuetang.read;

import android.content.DialogInterface;


final class ReadDialogNegativeListener implements DialogInterface.OnClickListener{
    private final ReadActivity activity;

    private ReadDialogNegativeListener(ReadActivity readActivity){
        activity = readActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.onShareBookConfirm(dialogInterface, i);
    }

    /**
     * Unlike the shared dialog listeners, this makes a new instance on each call because it holds
     * an activity.
     */
    public static DialogInterface.OnClickListener create(ReadActivity readActivity){
        return new ReadDialogNegativeListener(readActivity);
    }
}
