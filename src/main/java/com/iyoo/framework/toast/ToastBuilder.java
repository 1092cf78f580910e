/*
 * Stores the text on the builder and shows it with the given context only when show is called;
 * setMessage is the same setter under another name.
 */
package com.iyoo.framework.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * A short toast: new ToastBuilder(context).setText(text).show().
 */
public class ToastBuilder {

    private final Context context;
    /**
     * Stays null until setText or setMessage is called; show can run again to repeat the same
     * text.
     */
    private CharSequence text;

    public ToastBuilder(Context context) {
        this.context = context;
    }

    public ToastBuilder setText(CharSequence text) {
        this.text = text;
        return this;
    }

    public ToastBuilder setMessage(CharSequence message) {
        return setText(message);
    }

    public void show() {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
