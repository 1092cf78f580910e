package com.selnovik.xuetang.web.component.share;

import android.app.Activity;
import android.content.Context;

import com.google.zxing.WriterException;
import com.selnovik.xuetang.taskhall.AcceptShareBean;
import com.selnovik.xuetang.util.ShareUtils;
import com.tortalor.baselayer.share.ImageShare;
import com.tortalor.baselayer.utils.QrCodeUtils;
import com.tortalor.baselayer.widget.view.ShareTarget;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Shares the web pages' invitations to the WeChat moments: type "0" as a link with its text,
 * any other type as an image (the QR code of the link). The context must be an Activity.
 */
public class ShareManager {

    private static final ShareManager INSTANCE = new ShareManager();
    private static final int QR_CODE_SIZE = 600;

    private ShareManager() {
    }

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    /** Shares the model's link and text. */
    public void share(Context context, AcceptShareBean model) {
        ShareUtils.getInstance().share((Activity) context, model.content, model.shareUrl);
    }

    public ShareTarget createShareTarget(Context context, String type, String shareUrl) {
        return new ShareTarget(context, type, shareUrl);
    }

    /** Shares an image of the target's link (the model's link without a target). */
    public void share(Context context, ShareTarget target, AcceptShareBean model) {
        String url = target != null ? target.shareUrl : model.shareUrl;
        ImageShare image = new ImageShare(context);
        try {
            image.setBitmap(QrCodeUtils.createQrCode(url, QR_CODE_SIZE));
        } catch (WriterException e) {
            e.printStackTrace();
            return;
        }
        image.share();
        new ShareAction((Activity) context)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(image.image)
                .setCallback(image.listener)
                .share();
    }
}
