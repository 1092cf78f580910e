/*
 * Shows a share-target picker dialog and routes the chosen target to the Umeng ShareAction. One
 * process-wide instance holds the Activity, the ShareAction, the inflated view and the dialog, so
 * init must run before show, setImage or setDismissListener, which all read dialogView or dialog.
 * Tapping one of five platform rows dismisses the dialog and hands a tag string to the
 * ShareCallback. share2 accepts those same tags, maps each to a SHARE_MEDIA value and shares
 * shareListener's image with shareListener's callback.
 */
package com.selnovik.xuetang.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.selnovik.xuetang.R;
import com.tortalor.baselayer.share.ImageShare;
import com.tortalor.baselayer.widget.dialog.AlertDialogBuilder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareDialog {

    /**
     * This is the single shared instance, and its fields outlive each init call. A ShareCallback
     * or ImageShare set earlier therefore stays in place after init rebuilds the view and dialog.
     */
    private static ShareDialog instance;
    private AlertDialogBuilder dialog;
    Activity activity;
    private View dialogView;
    private ShareAction shareAction;
    private ShareCallback shareCallback;
    private ImageShare shareListener;

    public interface ShareCallback {
        void onShare(String tag);
    }

    private ShareDialog() {
    }

    /**
     * The null check and the creation both sit inside the class lock, so two threads that call
     * this at once cannot each create an instance.
     */
    public static ShareDialog getInstance() {
        synchronized (ShareDialog.class) {
            if (instance == null) {
                instance = new ShareDialog();
            }
        }
        return instance;
    }


    public interface DismissListener {
        void onClick(View v);
    }


    /**
     * Each call replaces the ShareAction, the view and the dialog. An image or dismiss listener
     * set before a later init must therefore be set again afterwards, because it belonged to the
     * old view.
     */
    public ShareDialog init(Activity a) {

        this.activity = a;
        shareAction = new ShareAction(a);

        dialogView = LayoutInflater.from(a).inflate(R.layout.item_shot_dialog, null);
        // All five rows use the same listener type, which tells them apart by view id.
        dialogView.findViewById(R.id.layout_pyq).setOnClickListener(new ShareClickListener());
        dialogView.findViewById(R.id.layout_qqkj).setOnClickListener(new ShareClickListener());
        dialogView.findViewById(R.id.layout_wb).setOnClickListener(new ShareClickListener());
        dialogView.findViewById(R.id.layout_wx).setOnClickListener(new ShareClickListener());
        dialogView.findViewById(R.id.layout_qq).setOnClickListener(new ShareClickListener());

        dialog = new AlertDialogBuilder(a)
                .setView(dialogView)
                .setPadding(0, 0, 0, 0)
                .setMargin(14);

        dialog.setBackgroundResource(R.drawable.base_dialog_bg_radius_false_selector_white);
        dialog.setCancelable(false);

        return this;
    }

    public ShareDialog show() {

        dialog.show();

        return this;
    }

    public ShareDialog setDismissListener(final DismissListener dismissListener) {

        ImageView dismiss = (ImageView) dialogView.findViewById(R.id.dismiss);
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener still closes the dialog. A non-null listener runs first, and the
                // dialog is dismissed after it returns.
                if (dismissListener == null) {
                  dialog.dismiss();
                } else {
                    dismissListener.onClick(v);
                    dialog.dismiss();
                }
            }
        });

        return this;
    }

    public ShareDialog setShareCallback(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;

        return this;
    }

    /**
     * The dialog is dismissed before dispatching, so the callback runs with the picker already
     * closed. With no ShareCallback set, a tap only closes the dialog.
     */
    private class ShareClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            dialog.dismiss();

            switch (v.getId()) {
                case R.id.layout_pyq:
                    if (shareCallback != null) shareCallback.onShare("WECHATTIMELINE");
                    break;
                case R.id.layout_qqkj:
                    if (shareCallback != null) shareCallback.onShare("QZONE");
                    break;
                case R.id.layout_wb:
                    if (shareCallback != null) shareCallback.onShare("SINA");
                    break;
                case R.id.layout_wx:
                    if (shareCallback != null) shareCallback.onShare("WECHAT");
                    break;
                case R.id.layout_qq:
                    if (shareCallback != null) shareCallback.onShare("QQ");
                    break;
            }
        }
    }

    public void share2(String tag) {

        // Tags match those sent by ShareClickListener: WECHATTIMELINE maps to WEIXIN_CIRCLE, QZONE
        // to QZONE, SINA to SINA, WECHAT to WEIXIN and QQ to QQ. Any other tag does nothing. Every
        // case reads shareAction from init and shareListener from setShareListener, so both must
        // be in place first.
        switch (tag) {
            case "WECHATTIMELINE":
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(shareListener.listener)
                        .withMedia(shareListener.image)
                        .share();
                break;
            case "QZONE":
                shareAction.setPlatform(SHARE_MEDIA.QZONE)
                        .setCallback(shareListener.listener)
                        .withMedia(shareListener.image)
                        .share();
                break;
            case "SINA":
                shareAction.setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(shareListener.listener)
                        .withMedia(shareListener.image)
                        .share();
                break;
            case "WECHAT":
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(shareListener.listener)
                        .withMedia(shareListener.image)
                        .share();
                break;
            case "QQ":
                shareAction.setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(shareListener.listener)
                        .withMedia(shareListener.image)
                        .share();
                break;
        }
    }

    public ShareDialog setImage(Bitmap image) {
        // The image view is looked up in the view built by the most recent init.
        ImageView imageView = (ImageView) dialogView.findViewById(R.id.image);
        imageView.setImageBitmap(image);

        return this;
    }

    public void setShareListener(ImageShare shareListener) {
        this.shareListener = shareListener;
    }
}
