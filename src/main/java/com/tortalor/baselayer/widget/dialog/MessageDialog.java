/*
 * Shows a short centred toast that uses a custom layout in place of the default look. The message
 * is stored by either setter and read only in show, which builds a fresh toast and view on each
 * call.
 */
package com.tortalor.baselayer.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tortalor.baselayer.R;

/**
 * A short message that shows for a moment and goes away by itself (a toast in the base layout).
 */
public class MessageDialog {

    private final Context context;
    /**
     * Defaults to empty, so show without setMessage displays blank text.
     */
    private CharSequence message = "";

    public MessageDialog(Context context) {
        this.context = context;
    }

    public MessageDialog setMessage(String message) {
        // A null string becomes empty.
        this.message = message == null ? "" : message;
        return this;
    }

    public MessageDialog setMessage(int messageRes) {
        this.message = context.getString(messageRes);
        return this;
    }

    public void show() {
        // Built on the application context; the view set below replaces the toast's default view.
        Toast toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        View view = LayoutInflater.from(context).inflate(R.layout.toast_base_layout, null);
        ((TextView) view.findViewById(R.id.txt_toast_title)).setText(message);
        // Only the title line of the layout is used; the description and picture are hidden on
        // each show.
        view.findViewById(R.id.txt_toast_descrip).setVisibility(View.GONE);
        view.findViewById(R.id.img_toast_picture).setVisibility(View.GONE);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Same as show.
     */
    public void showDialog() {
        show();
    }
}
