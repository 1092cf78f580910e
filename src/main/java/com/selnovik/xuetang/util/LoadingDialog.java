/*
 * Builds a progress dialog that cannot be cancelled, using the dialog_progress layout, sizes it to
 * 60% of the screen width and shows a loading message in its text view.
 */
package com.selnovik.xuetang.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.selnovik.xuetang.R;
import com.tortalor.baselayer.utils.ScreenUtils;

public class LoadingDialog {
    public static Dialog createProgressDialog(Context context){
        Dialog dialog = new Dialog(context, R.style.CustomDialogStyle);
        dialog.setCancelable(false);// 设置对话框不可取消
        dialog.setContentView(R.layout.dialog_progress); //把布局文件添加进去
        Window window = dialog.getWindow();
        if(window != null){
            WindowManager.LayoutParams param = window.getAttributes();
            // Width is 60% of the screen width, truncated to an int: a 1080-pixel screen gives
            // 648.
            param.width = (int) (ScreenUtils.getInstance().getScreenWidth(context) * 0.6);
            TextView textView = (TextView) dialog.findViewById(R.id.dialogText);
            textView.setText("加载中...");
        }
        return dialog;
    }
}
