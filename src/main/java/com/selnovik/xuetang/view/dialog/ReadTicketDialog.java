/*
 * Wraps a read-ticket prompt: the layout is inflated into contentView and shown by an inner
 * CenteredDialog that touching outside cannot close. Callers chain setCancelable and the two
 * button setters, then call show(). Both buttons dismiss the dialog first and then report to the
 * caller's listener as positive or negative.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.selnovik.xuetang.R;

/**
 * 阅读券提示对话框
 */
public class ReadTicketDialog {
    private Context context;
    private CenteredDialog dialog;
    private View contentView;

    public ReadTicketDialog(Context context) {
        this.context = context;
        dialog = new CenteredDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_fragment_read_ticket, null);
    }


    /**
     * Governs the back key only; outside-touch cancel stays off from the constructor.
     */
    public ReadTicketDialog setCancelable(boolean flag) {
        dialog.setCancelable(flag);
        return this;
    }


    /**
     * The go button closes the dialog if it is showing, then notifies the listener with
     * BUTTON_POSITIVE, so the listener runs with the dialog already dismissed. A null listener
     * just closes it.
     */
    public ReadTicketDialog setGoButton(CharSequence text, final DialogInterface.OnClickListener listener) {
        TextView btn = (TextView) contentView.findViewById(R.id.btn_go);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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


    /**
     * The image close button works the same way as the go button but reports BUTTON_NEGATIVE.
     */
    public ReadTicketDialog setDismissButton(CharSequence text, final DialogInterface.OnClickListener listener) {
        ImageView btn = (ImageView) contentView.findViewById(R.id.btn_dismiss);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (listener != null) {
                    listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            }
        });
        return this;
    }

    public ReadTicketDialog show() {
        dialog.show();
        return this;
    }

    public class CenteredDialog extends Dialog {
        protected CenteredDialog(Context context) {
            super(context);
        }

        @Override
        public void show() {
            try {
                // Nothing is shown when the owning Activity is finishing.
                if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
                    return;
                }
                // The window gets contentView, full width, centred placement and a transparent
                // background only after super.show(), so these settings are reapplied on every
                // show; exceptions are printed, not thrown.
                super.show();
                getWindow().setContentView(contentView);
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                getWindow().setAttributes(attributes);
                getWindow().setGravity(Gravity.CENTER);
                getWindow().setBackgroundDrawable(null);
                getWindow().setBackgroundDrawableResource(R.color.transparent);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
