/*
 * Forwards a dialog button click, with its dialog and argument, to
 * ReadActivity.onAddShelfTipDialogClick, holding only the activity given at creation.
 */
package com.selnovik.xuetang.read;

import android.content.DialogInterface;

final class ReadActivityAddShelfDialogListener implements DialogInterface.OnClickListener {
    private final ReadActivity activity;

    private ReadActivityAddShelfDialogListener(ReadActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call builds a new listener tied to one activity.
     */
    public static DialogInterface.OnClickListener create(ReadActivity activity) {
        return new ReadActivityAddShelfDialogListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.onAddShelfTipDialogClick(dialogInterface, i);
    }
}
