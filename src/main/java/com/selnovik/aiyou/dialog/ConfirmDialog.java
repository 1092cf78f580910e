/*
 * An AlertDialog built through create() whose cancel and confirm buttons take small one-method
 * listeners instead of DialogInterface.OnClickListener. Each setter binds the negative or the
 * positive button, and calling a setter again replaces that button. A click still dismisses the
 * dialog as AlertDialog buttons do by default.
 */
package com.selnovik.aiyou.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A question with a cancel and a confirm button.
 */
public class ConfirmDialog extends AlertDialog {

    public interface CancelListener {
        void onCancel();
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    private ConfirmDialog(Context context) {
        super(context);
    }

    public static ConfirmDialog create(Context context) {
        return new ConfirmDialog(context);
    }

    public void setCancelButton(String text, final CancelListener listener) {
        // The negative slot makes the platform place this as the cancel button.
        setButton(BUTTON_NEGATIVE, text, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onCancel();
            }
        });
    }

    public void setConfirmButton(String text, final ConfirmListener listener) {
        setButton(BUTTON_POSITIVE, text, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onConfirm();
            }
        });
    }
}
