/*
 * Prepares an image share for the Umeng share SDK. The caller sets a bitmap, then calls share(),
 * which builds the UMImage in the public image field and a UMShareListener in the public listener
 * field. The share itself does not start here; code that passes image and listener to the SDK gets
 * a success or failure message dialog from this listener.
 */
package com.tortalor.baselayer.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ImageShare {

    /**
     * Must be set through setBitmap before share() runs, because share() builds both the image and
     * its thumbnail from it.
     */
    public Bitmap bitmap;
    public UMImage image;
    public UMShareListener listener;
    /**
     * Optional success and failure hook; both listener callbacks check it for null before calling
     * it.
     */
    private ImageShareCallback dialog;
    private Context context;

    public ImageShare(Context context) {
        this.context = context;
    }

    public ImageShare setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public void share() {
        // The same bitmap is used for the full image and for the thumbnail.
        image = new UMImage(context, bitmap);
        image.setThumb(new UMImage(context, bitmap));
        // The listener is rebuilt on each share() call, and it closes over context and dialog as
        // they are when the callback fires.
        listener = new UMShareListener() {
            /**
             * 分享开始的回调
             *
             * @param platform 平台类型
             */
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            /**
             * 分享成功的回调
             *
             * @param platform 平台类型
             */
            @Override
            public void onResult(SHARE_MEDIA platform) {
                // A success always shows this dialog, and the hook runs after it when one is
                // present.
                new MessageDialog(context).setMessage("您已经成功分享给小伙伴啦").show();
                if (dialog != null) dialog.onSuccess();
            }

            /**
             * 分享失败的回调
             *
             * @param platform 平台类型
             * @param t        错误原因
             */
            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                // Errors show a dialog but do not show the Throwable's reason to the user.
                new MessageDialog(context).setMessage("分享失败啦").show();
                if (dialog != null) dialog.onFailure();
            }

            /**
             * 分享取消的回调
             *
             * @param platform 平台类型
             */
            @Override
            public void onCancel(SHARE_MEDIA platform) {

            }
        };
    }

    private interface ImageShareCallback {
        public void onSuccess();

        public void onFailure();
    }
}
