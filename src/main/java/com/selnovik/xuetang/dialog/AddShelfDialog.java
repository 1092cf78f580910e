/*
 * Builds a full-width, centered, content-height dialog with cancel and submit buttons, and returns
 * it already showing. Both buttons first forward the click to the caller's listener and then
 * dismiss, so the listener tells the buttons apart by the clicked view and runs while the dialog
 * is still up. Back and outside taps also close it without calling the listener.
 */
package com.selnovik.xuetang.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnovik.xuetang.R;

public class AddShelfDialog {

    public static Dialog createDialog(final Context context, final View.OnClickListener listener) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_add_shelf, null);
        RelativeLayout parent = contentView.findViewById(R.id.rl_parent);
        TextView tv_cancle = contentView.findViewById(R.id.tv_cancle);
        TextView tv_submit = contentView.findViewById(R.id.tv_submit);
        Dialog moreDialog = new Dialog(context, R.style.MyDialogStyle);
        moreDialog.setCancelable(true);
        moreDialog.setCanceledOnTouchOutside(true);
        // The inner rl_parent view, not the inflated root, becomes the content view, filling the
        // window.
        moreDialog.setContentView(parent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window dialogWindow = moreDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setGravity(Gravity.CENTER);
        // Width and height are written into the window's attributes before show, replacing the
        // style's sizing for this dialog.
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.PopWindowAnimStyle);
        moreDialog.show();

        // The listener runs before the dismiss, so an exception it throws leaves the dialog open.
        tv_cancle.setOnClickListener(v -> {
            listener.onClick(v);
            dismissDialog(moreDialog);
        });
        tv_submit.setOnClickListener(v -> {
            listener.onClick(v);
            dismissDialog(moreDialog);
        });
        return moreDialog;
    }

    /**
     * Ignores null and already-hidden dialogs, so repeated calls do nothing.
     */
    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
