/*
 * Subclass of the dialog package's MessageDialog with a Builder that creates the dialog when
 * built, sets its message and shows it.
 */
package com.tortalor.baselayer.widget;

import android.content.Context;

/**
 * widget.dialog.MessageDialog with a builder.
 */
public class MessageDialog extends com.tortalor.baselayer.widget.dialog.MessageDialog {

    public MessageDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final MessageDialog dialog;

        public Builder(Context context) {
            dialog = new MessageDialog(context);
        }

        /**
         * Returns the builder so calls chain, as in new Builder(context).setMessage(text).show().
         */
        public Builder setMessage(String message) {
            dialog.setMessage(message);
            return this;
        }

        public void show() {
            dialog.show();
        }
    }
}
