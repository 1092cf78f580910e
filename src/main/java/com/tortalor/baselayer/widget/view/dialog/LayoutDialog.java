/*
 * Wraps an inflated layout in a styled Dialog whose whole content view is one tap target. The
 * listener can be set before or after construction, because the click handler reads the field at
 * tap time.
 */
package com.tortalor.baselayer.widget.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.tortalor.baselayer.R;

/**
 * Shows a layout as a dialog; a tap on it runs the button listener and closes the dialog.
 */
public class LayoutDialog {

    protected final Dialog dialog;
    /**
     * May stay null; a tap then only dismisses.
     */
    private DialogInterface.OnClickListener listener;

    public LayoutDialog(Context context, int layoutRes) {
        dialog = new Dialog(context, R.style.MyDialogStyle);
        View view = LayoutInflater.from(context).inflate(layoutRes, null);
        view.setOnClickListener(v -> {
            // Always reports BUTTON_POSITIVE, since the layout has no separate buttons.
            if (listener != null) listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            dialog.dismiss();
        });
        dialog.setContentView(view);
    }

    public LayoutDialog setOutsideCancelable(boolean cancelable) {
        // Touches outside the content; the back key is governed separately by the Dialog's
        // cancelable flag.
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public LayoutDialog setOnButtonClickListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void showDialog() {
        dialog.show();
    }
}
