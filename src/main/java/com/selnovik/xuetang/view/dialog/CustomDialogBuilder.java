/*
 * Builds a one-button confirmation dialog from the item_dialog_cuntom layout through chained
 * setters. The constructor creates the CustomDialog and inflates contentView. setTitleText and
 * setSubtitleText fill the title and subtitle views, setConfirmButton makes the determine button
 * visible with its text and handler, and show2 shows the dialog. CustomDialog installs contentView
 * in its window only after the platform show, full width, centered and on a transparent
 * background.
 */
package com.selnovik.xuetang.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.selnovik.xuetang.R;

/**
 *  <pre> new CustomDialogBuilder(this)
            .setTitleText("弹窗标题")
            .setSubtitleText("123123 321321 用户出汗了烦烦烦烦烦烦烦烦")
            .setCancelable(false)  //是否可以点击返回键取消
            .setConfirmButton("确定",mTouxiangClickListener)
            .show2();
    </pre>
 */
public class CustomDialogBuilder {

    private Context context;
    private CustomDialog dialog;
    private View contentView;


    public CustomDialogBuilder(Context context) {
        this.context = context;
        dialog = new CustomDialog(context);
        // Outside touches never close this dialog, and setCancelable only decides whether the back
        // key does.
        dialog.setCanceledOnTouchOutside(false);
        contentView = LayoutInflater.from(context).inflate(
                R.layout.item_dialog_cuntom, null);

    }


    public CustomDialogBuilder setTitleText(String titleString) {
        TextView titleView = contentView.findViewById(R.id.title);
        titleView.setText(titleString);
        return this;
    }

    public CustomDialogBuilder setSubtitleText(String titleString) {
        // The parameter is named like the title, but its text goes into the subtitle view.
        TextView subtitleView = contentView.findViewById(R.id.subtitle);
        subtitleView.setText(titleString);
        return this;
    }


    public CustomDialogBuilder setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        return this;
    }

    public CustomDialogBuilder setConfirmButton(CharSequence text, final DialogInterface.OnClickListener listener) {
        TextView positiveButton = contentView.findViewById(R.id.determine);
        positiveButton.setText(text);
        positiveButton.setVisibility(View.VISIBLE);

        // The dialog is closed first if it is showing, and then the listener receives
        // BUTTON_POSITIVE. With a null listener the button only closes the dialog.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (listener != null) {
                    listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            }
        });
        return this;
    }


    public CustomDialogBuilder show2() {
        dialog.show();
        return this;
    }


    public class CustomDialog extends Dialog {

        protected CustomDialog(Context context) {
            super(context);
        }

        @Override
        public void show() {

            try {
                // Nothing is shown when the context is a finishing Activity. Any exception in the
                // showing steps is caught and printed instead of reaching the caller of show2.
                if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
                    return;
                }
                super.show();
                // Setting the content after super.show replaces the window's content on every
                // show. Widening to MATCH_PARENT then makes the dialog span the screen width.
                getWindow().setContentView(contentView);
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                getWindow().setAttributes(layoutParams);
                getWindow().setGravity(Gravity.CENTER);
                //让阴影消失
                getWindow().setBackgroundDrawable(null);
                //让阴影消失
                getWindow().setBackgroundDrawableResource(R.color.transparent);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

}
