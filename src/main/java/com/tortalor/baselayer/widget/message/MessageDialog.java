package com.tortalor.baselayer.widget.message;

import android.content.Context;

/**
 * The same message as widget.dialog.MessageDialog, under the name some screens import.
 */
public class MessageDialog extends com.tortalor.baselayer.widget.dialog.MessageDialog {

    public MessageDialog(Context context) {
        super(context);
    }
}
