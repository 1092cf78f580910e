/*
 * Wraps creating, showing and closing the loading dialog. createLoadingDialog shows the dialog it
 * returns, and the show and close helpers ignore null and check isShowing, so calling them again
 * does nothing.
 */
package com.selnovik.xuetang.dialog;

import android.app.Dialog;
import android.content.Context;

import com.selnovik.xuetang.util.LoadingDialog;

/**
 * The app's "加载中..." progress dialog (util.LoadingDialog), shown as soon as it is created.
 */
public class LoadingDialogUtils {

    /**
     * Callers must keep the returned dialog to close it later with closeDialog or dismissDialog.
     */
    public static Dialog createLoadingDialog(Context context) {
        Dialog dialog = LoadingDialog.createProgressDialog(context);
        dialog.show();
        return dialog;
    }

    public static Dialog createDialog(Context context) {
        return createLoadingDialog(context);
    }

    public static void showDialog(Dialog dialog) {
        if (dialog != null && !dialog.isShowing()) dialog.show();
    }

    public static void closeDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    public static void dismissDialog(Dialog dialog) {
        closeDialog(dialog);
    }
}
