/*
 * Builds a share prompt with title and subtitle text and one confirm button, inflated into
 * contentView and shown by an inner CenteredDialog that outside touches cannot close. Callers
 * chain the setters, then call show(). Pressing confirm closes the dialog and then calls the
 * listener with BUTTON_POSITIVE.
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
 * 分享相关对话框
 */
public class ShareDialog {
    private Context context;
    private CenteredDialog dialog;
    private View contentView;

    public ShareDialog(Context context) {
        this.context = context;
        dialog = new CenteredDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        // The layout is inflated once and the setters change it in place, so values set after
        // show() appear in the open dialog.
        contentView = LayoutInflater.from(context).inflate(R.layout.item_dialog_share, null);
    }
    public ShareDialog setTitle(String text) {
        TextView txtContent = (TextView)contentView.findViewById(R.id.title);
        txtContent.setText(text);
        return this;
    }

    public ShareDialog setSubtitle(String text) {
        TextView txtContent = (TextView)contentView.findViewById(R.id.subtitle);
        txtContent.setText(text);
        return this;
    }


    public ShareDialog setCancelable(boolean flag) {
        dialog.setCancelable(flag);
        return this;
    }


    /**
     * Sets the label and forces the button visible. A tap dismisses a showing dialog first, so the
     * listener sees it closed; with a null listener the tap only closes it.
     */
    public ShareDialog setConfirmButton(CharSequence text, final DialogInterface.OnClickListener listener) {
        TextView btn = (TextView)contentView.findViewById(R.id.determine);
        btn.setText(text);
        btn.setVisibility(View.VISIBLE);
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

    public ShareDialog show() {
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
                // Skips showing when the owning Activity is finishing.
                if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
                    return;
                }
                // Window setup follows super.show(): contentView, full width, centred, transparent
                // background, then FLAG_ALT_FOCUSABLE_IM cleared. Any exception is printed and
                // swallowed.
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
