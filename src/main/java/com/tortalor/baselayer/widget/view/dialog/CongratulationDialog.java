package com.tortalor.baselayer.widget.view.dialog;

import android.content.Context;

import com.tortalor.baselayer.widget.dialog.AlertDialogBuilder;

/**
 * Reward notice: title, message and an OK button.
 */
public class CongratulationDialog extends AlertDialogBuilder {

    public CongratulationDialog(Context context) {
        super(context);
    }
}
