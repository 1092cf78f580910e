/*
 * Builds an update or daily-read prompt from one inflated layout, shown by an inner
 * CenteredDialog. The layout holds title, subtitle, content and description text plus confirm and
 * dismiss buttons. Callers chain the setters and then call show(). Each button closes the dialog
 * if it is showing, then reports BUTTON_POSITIVE or BUTTON_NEGATIVE to its listener.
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
 * 更新相关对话框
 */
public class UpdateDialog {
    private Context context;
    private CenteredDialog dialog;
    private View contentView;

    public UpdateDialog(Context context) {
        this.context = context;
        dialog = new CenteredDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        // Outside touches cannot close it; whether the back key can depends on setCancelable.
        contentView = LayoutInflater.from(context).inflate(R.layout.item_dialog_update_or_daily_read, null);
    }
    public UpdateDialog setTitle(String text) {
        // Each text setter looks up its TextView by id in contentView, so it works before or after
        // show(). A missing id would make setText throw on a null view.
        final TextView dialogClick = (TextView)contentView.findViewById(R.id.title);
        dialogClick.setText(text);
        return this;
    }

    public UpdateDialog setSubtitle(String text) {
        final TextView dialogClick = (TextView)contentView.findViewById(R.id.subtitle);
        dialogClick.setText(text);
        return this;
    }

    public UpdateDialog setContent(String text) {
        final TextView dialogClick = (TextView)contentView.findViewById(R.id.content);
        dialogClick.setText(text);
        return this;
    }

    public UpdateDialog setDescription(String text) {
        final TextView dialogClick = (TextView)contentView.findViewById(R.id.description);
        dialogClick.setText(text);
        return this;
    }

    /**
     * Affects only the back key, since outside-touch cancel is already off.
     */
    public UpdateDialog setCancelable(boolean flag) {
        dialog.setCancelable(flag);
        return this;
    }


    /**
     * The label and visibility are forced here, so a layout that hides this button shows it once
     * this is called.
     */
    public UpdateDialog setConfirmButton(CharSequence text, final DialogInterface.OnClickListener listener) {
        TextView btn = (TextView)contentView.findViewById(R.id.determine);
        btn.setText(text);
        btn.setVisibility(View.VISIBLE);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal happens before the callback, so the listener sees a closed dialog;
                // with a null listener the tap only closes it.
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

    public UpdateDialog setDismissButton(CharSequence text, final DialogInterface.OnClickListener listener) {
        // The dismiss view's listener works like confirm but reports BUTTON_NEGATIVE.
        TextView dialogDismiss = (TextView)contentView.findViewById(R.id.dismiss);
        dialogDismiss.setOnClickListener(new View.OnClickListener() {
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

    public UpdateDialog show() {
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
                // A finishing Activity gets no dialog, so no window is added for a closing screen.
                if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
                    return;
                }
                // Content and window layout are applied after super.show() on every call: full
                // width, centred, transparent background, FLAG_ALT_FOCUSABLE_IM cleared.
                // Exceptions are printed, not thrown.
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
