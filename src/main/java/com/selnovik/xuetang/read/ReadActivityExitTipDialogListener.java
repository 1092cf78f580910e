/*
 * Forwards the exit-tip dialog's button click, with its dialog and argument, to
 * ReadActivity.onExitTipDialogClick on the activity captured at creation.
 */
package com.selnovik.xuetang.read;

import android.content.DialogInterface;

final class ReadActivityExitTipDialogListener implements DialogInterface.OnClickListener {
    private final ReadActivity activity;

    private ReadActivityExitTipDialogListener(ReadActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call returns a new listener.
     */
    public static DialogInterface.OnClickListener create(ReadActivity activity) {
        return new ReadActivityExitTipDialogListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.onExitTipDialogClick(dialogInterface, i);
    }
}
