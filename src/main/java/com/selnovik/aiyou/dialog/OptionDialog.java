/*
 * An AlertDialog made through create() that offers two choices: setFirstOption binds the negative
 * button and setSecondOption the positive one, each calling its own listener. Which side each
 * option appears on follows the platform's button order, not the order of the calls.
 */
package com.selnovik.aiyou.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A choice between two options, one button each.
 */
public class OptionDialog extends AlertDialog {

    public interface OnFirstOptionClickListener {
        void onClick();
    }

    public interface OnSecondOptionClickListener {
        void onClick();
    }

    private OptionDialog(Context context) {
        super(context);
    }

    public static OptionDialog create(Context context) {
        return new OptionDialog(context);
    }

    public void setFirstOption(String text, final OnFirstOptionClickListener listener) {
        // The first option uses the negative slot; a later call replaces its text and listener.
        setButton(BUTTON_NEGATIVE, text, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onClick();
            }
        });
    }

    public void setSecondOption(String text, final OnSecondOptionClickListener listener) {
        setButton(BUTTON_POSITIVE, text, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onClick();
            }
        });
    }
}
