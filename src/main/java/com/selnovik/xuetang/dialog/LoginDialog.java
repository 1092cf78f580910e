/*
 * Shows a centered, full-width login prompt and returns it already showing. The close icon only
 * dismisses. The submit button dismisses first and then asks the Navigator singleton to open the
 * login screen with the same context. Back and outside taps also dismiss it.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.navigation.Navigator;

public class LoginDialog {

    public static Dialog createDialog(final Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_login, null);
        RelativeLayout parent = contentView.findViewById(R.id.rl_parent);
        ImageView iv_cancle = contentView.findViewById(R.id.iv_cancle);
        TextView tv_submit = contentView.findViewById(R.id.tv_submit);
        Dialog moreDialog = new Dialog(context, R.style.MyDialogStyle);
        moreDialog.setCancelable(true);
        moreDialog.setCanceledOnTouchOutside(true);
        // The inner rl_parent view becomes the content view, sized to fill the window.
        moreDialog.setContentView(parent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window dialogWindow = moreDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setGravity(Gravity.CENTER);
        // Width and height are applied to the window before show, so the prompt spans the screen
        // width at content height.
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.PopWindowAnimStyle);
        moreDialog.show();

        iv_cancle.setOnClickListener(v -> dismissDialog(moreDialog));
        tv_submit.setOnClickListener(v -> {
            // Dismiss runs before openLogin, so the prompt is already closed when navigation
            // starts.
            dismissDialog(moreDialog);
            Navigator.getInstance().openLogin(context);
        });
        return moreDialog;
    }

    /**
     * Null and hidden dialogs are skipped, so extra calls are no-ops.
     */
    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
