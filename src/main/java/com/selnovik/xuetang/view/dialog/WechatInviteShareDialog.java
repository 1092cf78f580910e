/*
 * Shows an invite-share prompt with a close image and a continue-share button, full width and
 * centered. The constructor creates the inner dialog, inflates layout_pop_invite_wechat_share and
 * finds both controls. The two setters attach caller listeners directly, and showDialog and
 * dismissDialog pass straight through to the inner dialog. Neither control closes the dialog by
 * itself, so the close listener has to call dismissDialog.
 */
package com.selnovik.xuetang.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.selnovik.xuetang.R;

public class WechatInviteShareDialog {

    private final Context context;
    private final WechatShareDialog dialog;
    private final View contentView;
private final Button continueShareButton;
    private final ImageView closeButton;


    public WechatInviteShareDialog(Context context) {

        this.context = context;
        dialog = new WechatShareDialog(context);
        // Outside touches never close the dialog, but back still cancels it because cancelable is
        // left at its default.
        dialog.setCanceledOnTouchOutside(false);
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_pop_invite_wechat_share,null);
        closeButton=contentView.findViewById(R.id.iv_share_cancel);
        continueShareButton=contentView.findViewById(R.id.btn_continueShare);
    }
//    设置邀请分享窗口关闭点击事件
    public void setCloseListener(View.OnClickListener listener){

        // This replaces any earlier listener. With none set, a tap on the close image does nothing
        // in this class.
        closeButton.setOnClickListener(listener);
    }

//    设置继续分享点击事件
    public void setContinueShareListener(View.OnClickListener listener){

        // The listener is attached as given, so continuing to share leaves the dialog open unless
        // the listener closes it.
        continueShareButton.setOnClickListener(listener);
    }

//    关闭和展示弹窗
    public WechatInviteShareDialog dismissDialog() {
        dialog.dismiss();
        return this;
    }

    public WechatInviteShareDialog showDialog() {
        dialog.show();
        return this;
    }


    class WechatShareDialog extends Dialog {

        public WechatShareDialog(@NonNull Context context) {
            super(context);

        }

        @Override
        public void show() {
            // The finishing check runs before super.show(). For a finishing Activity nothing is
            // shown.
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            super.show();
            // The content goes in after super.show on every show, and the width becomes
            // MATCH_PARENT so the dialog spans the screen.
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
        }
    }
}
