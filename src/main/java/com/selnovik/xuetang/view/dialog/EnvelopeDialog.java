/*
 * Builds a red-envelope popup around one inflated content view that an inner CenteredDialog puts
 * in its window. Callers chain the text setters, register an open listener and call show().
 * Tapping the open image starts a repeating FlipAnimation and calls onOpen. The caller then either
 * calls showEnvelope to reveal the amounts or calls dismiss to close.
 */
package com.selnovik.xuetang.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.BaseApplication;

/**
 * 红包对话框
 */
public class EnvelopeDialog {
    private Context context;
    private CenteredDialog dialog;
    private View contentView;

    public EnvelopeDialog(Context context) {
        this.context = context;
        // CenteredDialog is created before contentView is assigned; this works because its show
        // reads the outer contentView field only when it is called.
        dialog = new CenteredDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        contentView = LayoutInflater.from(context).inflate(R.layout.item_dialog_red_evnelope, null);
    }

    /**
     * Same setup as the one-argument constructor, but inflates the first-envelope layout instead.
     */
    public EnvelopeDialog(Context context, int i) {
        this.context = context;
        dialog = new CenteredDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        contentView = LayoutInflater.from(context).inflate(R.layout.item_dialog_red_evnelope_first, null);
    }

    public EnvelopeDialog setTitle(String text) {
        // Each setter looks up its view in contentView by id; if the inflated layout lacks that
        // id, findViewById returns null and setText throws.
        TextView txtContent = (TextView)contentView.findViewById(R.id.title);
        txtContent.setText(text);
        return this;
    }

    public EnvelopeDialog setSubtitle(String text) {
        TextView txtContent = (TextView)contentView.findViewById(R.id.subtitle);
        txtContent.setText(text);
        return this;
    }



    public EnvelopeDialog setContent(String text) {
        TextView txtContent = (TextView)contentView.findViewById(R.id.envelope_num);
        txtContent.setText(text);
        return this;
    }

    public EnvelopeDialog setEnvelopeNum1(String text) {
        TextView txtContent = (TextView)contentView.findViewById(R.id.envelope_num1);
        txtContent.setText(text);
        return this;
    }

    public EnvelopeDialog setEnvelopeNum2(String text) {
        TextView txtContent = (TextView)contentView.findViewById(R.id.envelope_num2);
        txtContent.setText(text);
        return this;
    }

    public EnvelopeDialog setEnvelopeNumType(String text) {
        TextView txtContent = (TextView)contentView.findViewById(R.id.envelope_num_type);
        txtContent.setText(text);
        return this;
    }

    public EnvelopeDialog setEnvelopeNumType1(String text) {
        TextView txtContent = (TextView)contentView.findViewById(R.id.envelope_num_type1);
        txtContent.setText(text);
        return this;
    }

    public EnvelopeDialog setEnvelopeNumType2(String text) {
        TextView txtContent = (TextView)contentView.findViewById(R.id.envelope_num_type2);
        txtContent.setText(text);
        return this;
    }

    public EnvelopeDialog setEnvelopeType(String text) {
        TextView txtContent = (TextView)contentView.findViewById(R.id.envelope_type);
        txtContent.setText(text);
        return this;
    }

    /**
     * Shorthand for showEnvelope(false), which reveals the type-one row.
     */
    public EnvelopeDialog showEnvelopeDefault(){
        return showEnvelope(false);
    }

    /**
     * 获取红包成功，展示红包信息
     * @param isEnvelopeType2 : true是第二种类型红包
     * @return this
     */
    public EnvelopeDialog showEnvelope(boolean isEnvelopeType2) {
        // Reveals the amount panel, shows exactly one of the two type rows, and slides the panel
        // in with translate_dialog_in set to 500 ms.
        LinearLayout contentLayout = (LinearLayout) contentView.findViewById(R.id.layout_envelope_content);
        contentLayout.setVisibility(View.VISIBLE);
        if(isEnvelopeType2){
            contentView.findViewById(R.id.ll_envelope_type2).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.ll_envelope_type1).setVisibility(View.GONE);
        }else{
            contentView.findViewById(R.id.ll_envelope_type1).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.ll_envelope_type2).setVisibility(View.GONE);
        }
        Animation animation = AnimationUtils.loadAnimation(BaseApplication.getInstance(), R.anim.translate_dialog_in);
        // Calling setDuration after loading overrides whatever duration the animation resource
        // declares.
        animation.setDuration(500);
        contentLayout.startAnimation(animation);

        // Swaps the unopened look for the opened one: the bottom title layout appears, while the
        // header image, upper title and bottom title are hidden.
        contentView.findViewById(R.id.layout_title_bottom).setVisibility(View.VISIBLE);
        contentView.findViewById(R.id.img_header).setVisibility(View.GONE);
        contentView.findViewById(R.id.title_upper_layer).setVisibility(View.GONE);
        contentView.findViewById(R.id.bottom_title).setVisibility(View.GONE);
        ImageView openEnvelopeView = (ImageView) contentView.findViewById(R.id.open_red_envelope);
        // clearAnimation stops the endless flip started in setOpenListener before the button is
        // hidden.
        openEnvelopeView.clearAnimation();
        openEnvelopeView.setVisibility(View.GONE);
        return this;
    }

    /**
     * Makes the open image visible. A tap with a null listener does nothing; with a non-null
     * listener each tap restarts the spin and calls onOpen again.
     */
    public EnvelopeDialog setOpenListener(final OpenListener openListener) {
        final ImageView txtContent = (ImageView)contentView.findViewById(R.id.open_red_envelope);
        txtContent.setVisibility(View.VISIBLE);
        txtContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(openListener != null) {
                    FlipAnimation flipAnimation = new FlipAnimation();
                    // Integer.MAX_VALUE repeats of the one-second flip keep it spinning until
                    // clearAnimation runs in showEnvelope or dismiss.
                    flipAnimation.setRepeatCount(Integer.MAX_VALUE);
                    txtContent.startAnimation(flipAnimation);
                    openListener.onOpen();
                }
            }
        });
        return this;
    }

    public EnvelopeDialog show() {
        dialog.show();
        return this;
    }

    /**
     * Dismisses the dialog only if it is showing, then stops the flip whether or not it was
     * showing.
     */
    public void dismiss() {
        if(dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // A failed claim closes the dialog without showEnvelope: the spin started in
        // setOpenListener stops here.
        contentView.findViewById(R.id.open_red_envelope).clearAnimation();
    }

    public interface OpenListener{
        void onOpen();
    }

    public class CenteredDialog extends Dialog {
        protected CenteredDialog(Context context) {
            super(context);
        }

        @Override
        public void show() {
            // Any exception while showing or configuring the window is printed rather than thrown,
            // so show() does not fail for callers, though the window may be left partly set up.
            try {
                // A finishing Activity is skipped because adding a window for it can be rejected.
                if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
                    return;
                }
                super.show();
                // Content is set after super.show(), so it is replaced on every show. The window
                // is then stretched to full width, centred and given a transparent background, so
                // only the layout's own drawing shows.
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
