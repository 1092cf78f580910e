package com.tortalor.baselayer.widget.view.popup;

import android.content.Context;
import android.content.DialogInterface;

import com.tortalor.baselayer.widget.view.dialog.LayoutDialog;

/**
 * LayoutDialog under the names the web bridge uses.
 */
public class NoticePopup extends LayoutDialog {

    public NoticePopup(Context context, int layoutRes) {
        super(context, layoutRes);
    }

    public NoticePopup setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public NoticePopup setOnClickListener(DialogInterface.OnClickListener listener) {
        setOnButtonClickListener(listener);
        return this;
    }

    public void show() {
        showDialog();
    }
}
