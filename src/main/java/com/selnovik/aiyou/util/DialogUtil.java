package com.selnovik.aiyou.util;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The dialog on screen, if any; message 5 to dialogHandler (the back key) closes it.
 */
public class DialogUtil {

    public static Dialog dialog;

    public static final Handler dialogHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 5 && dialog != null) {
                dialog.dismiss();
            }
        }
    };
}
