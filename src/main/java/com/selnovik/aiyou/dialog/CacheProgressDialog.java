/*
 * Wraps ProgressDialog in horizontal style to show chapter-caching progress: setTotal sets the
 * bar's maximum and setCurrent its position, so a total of 20 and a current of 5 fill a quarter.
 * Both setCancelButton overloads adapt their listener to a Runnable and pass it to setCancelText,
 * which binds it to the negative button.
 */
package com.selnovik.aiyou.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * The progress of caching a book's free chapters, with a button that stops it.
 */
public class CacheProgressDialog extends ProgressDialog {

    public interface CancelListener {
        void onCancel();
    }

    public interface OnCancelClickListener {
        void onCancelClick();
    }

    /**
     * Private so that instances come only through create(); the horizontal style is what shows a
     * bar rather than a spinner.
     */
    private CacheProgressDialog(Context context) {
        super(context);
        setProgressStyle(STYLE_HORIZONTAL);
    }

    public static CacheProgressDialog create(Context context) {
        return new CacheProgressDialog(context);
    }

    public void setCancelButton(String text, final CancelListener listener) {
        setCancelText(text, new Runnable() {
            @Override
            public void run() {
                listener.onCancel();
            }
        });
    }

    public void setCancelButton(String text, final OnCancelClickListener listener) {
        setCancelText(text, new Runnable() {
            @Override
            public void run() {
                listener.onCancelClick();
            }
        });
    }

    /** Works before and after show(): a dialog already shown gets its button shown then. */
    private void setCancelText(String text, final Runnable action) {
        setButton(BUTTON_NEGATIVE, text, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                action.run();
            }
        });
        // getButton gives null until the dialog has been shown; once shown, the button's text and
        // visibility are set directly.
        if (getButton(BUTTON_NEGATIVE) != null) {
            getButton(BUTTON_NEGATIVE).setText(text);
            getButton(BUTTON_NEGATIVE).setVisibility(View.VISIBLE);
        }
    }

    public void setTotal(int total) {
        setMax(total);
    }

    public void setCurrent(int current) {
        setProgress(current);
    }
}
