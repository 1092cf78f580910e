/*
 * Shows an update prompt with a description and the latest version text, and returns it already
 * showing. The submit button opens the given url with an ACTION_VIEW intent and leaves the dialog
 * open; the close icon dismisses it. When forceUpdate is true the close icon is hidden and back no
 * longer cancels, so the prompt stays up while the user is in the app.
 */
package com.selnovik.xuetang.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

public class UpdateDialog {

    public static Dialog createDialog(final Context context, String describe, String versionCode, String url, boolean forceUpdate) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
        RelativeLayout parent = contentView.findViewById(R.id.rl_parent);
        TextView des = contentView.findViewById(R.id.tv_des);
        des.setText(describe);
        TextView num = contentView.findViewById(R.id.tv_num);
        num.setText("最新版本为：" + versionCode);
        ImageView iv_close = contentView.findViewById(R.id.iv_close);
        TextView tv_submit = contentView.findViewById(R.id.tv_submit);
        // Together with setCancelable(false) below, hiding the close icon leaves the forced prompt
        // with no control in the dialog that closes it.
        if (forceUpdate) {
            iv_close.setVisibility(View.GONE);
        }

        Dialog moreDialog = new Dialog(context, R.style.MyDialogStyle);
        moreDialog.setCancelable(!forceUpdate);
        // Outside taps never close it, whether the update is forced or not.
        moreDialog.setCanceledOnTouchOutside(false);
        moreDialog.setContentView(parent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window dialogWindow = moreDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.PopWindowAnimStyle);
        // The window is sized to full width and content height before show.
        moreDialog.show();

        iv_close.setOnClickListener(v -> dismissDialog(moreDialog));
        // The dialog is not dismissed here, so it is still showing after the intent starts.
        tv_submit.setOnClickListener(v -> {

            Intent intent = new Intent();
            // The url is parsed as given. Any scheme that an activity handles for ACTION_VIEW can
            // open it.
            intent.setData(Uri.parse(url));
            intent.setAction(Intent.ACTION_VIEW);
            context.startActivity(intent);

        });
        return moreDialog;
    }

    /**
     * Null and hidden dialogs are skipped, so repeated calls are no-ops.
     */
    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
