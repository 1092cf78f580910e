package com.tortalor.baselayer.widget.notice;

import android.content.Context;

import com.tortalor.baselayer.widget.dialog.MessageDialog;

/**
 * A short notice, shown like MessageDialog.
 */
public class Notice extends MessageDialog {

    public Notice(Context context) {
        super(context);
    }
}
