package com.tortalor.baselayer.widget.view.dialog;

import android.content.Context;

/**
 * Task dialog: a plain notice (title, message, OK) or, with an open listener, the task's red packet.
 */
public class TaskDialog extends RewardDialog {

    public TaskDialog(Context context) {
        super(context);
    }

    @Override
    public TaskDialog setOnOpenListener(OnOpenListener listener) {
        super.setOnOpenListener(listener);
        return this;
    }

    public void dismissDialog() {
        dismiss();
    }
}
