package com.selnovik.xuetang.chat;

import android.content.Context;

import com.selnovik.xuetang.R;
import com.tortalor.baselayer.widget.dialog.AlertDialogBuilder;

/**
 * The dialogs shown after a donation is paid: on success the reader is asked to share the book, on
 * failure to pay again. Either button reaches the callback and closes the dialog.
 */
public class DonateDialogs {

    public interface DonateCallback {
        /** Share after a success; pay again after a failure. */
        void onShare();

        void onCancel();
    }

    public static void showDonateSuccessDialog(Context context, DonateCallback callback) {
        show(context, context.getString(R.string.donate_success), "分享", callback);
    }

    public static void showDonateFailedDialog(Context context, DonateCallback callback) {
        show(context, context.getString(R.string.donate_failed), "重试", callback);
    }

    private static void show(Context context, String message, String action, DonateCallback callback) {
        new AlertDialogBuilder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(action, (dialog, which) -> callback.onShare())
                .setNegativeButton(context.getString(R.string.cancle), (dialog, which) -> callback.onCancel())
                .show();
    }
}
