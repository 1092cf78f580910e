/*
 * Holds the link, title, description and thumbnail for a web-page share and turns them into Umeng
 * objects. Callers chain the setters, then call share(), which builds the UMWeb in the public web
 * field and a UMShareListener in the public listener field. ShareDialog.shareTo reads those two
 * fields, so share() must run first. The share itself does not start here.
 */
package com.tortalor.baselayer.share;

import android.content.Context;

import com.tortalor.baselayer.R;
import com.tortalor.baselayer.utils.StringUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class WebShare {

    /**
     * Optional; the listener calls it only after the success or error message has been shown.
     */
    WebShareCallback callback;
    public UMWeb web;
    public UMShareListener listener;
    String url;
    String title;
    String description;
    String thumbUrl;

    private Context context;

    public WebShare(Context context) {
        this.context = context;
    }

    public WebShare setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
        return this;
    }

    public WebShare setTitle(String title) {
        this.title = title;
        return this;
    }

    public WebShare setDescription(String description) {
        this.description = description;
        return this;
    }

    public WebShare setUrl(String url) {
        this.url = url;
        return this;
    }

    public void share() {
        // The fields are read at this moment, so setter calls made after share() do not change the
        // built web object until share() is called again.
        web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        // When StringUtils2 judges thumbUrl empty, the bundled default icon is used as the
        // thumbnail; otherwise the image is loaded from the URL.
        if (StringUtils2.getInstance().isEmpty(thumbUrl)) {
            web.setThumb(new UMImage(context, R.mipmap.share_chat_default_icon));
        } else {
            web.setThumb(new UMImage(context, thumbUrl));
        }
        // A new listener replaces the old one on each call; onStart and onCancel do nothing, so a
        // cancelled share shows no message and calls no callback.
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
                new MessageDialog(context).setMessage("您已成功分享").show();
                if (callback != null) callback.onSuccess();
            }

            /**
             * 分享失败的回调
             *
             * @param platform 平台类型
             * @param t        错误原因
             */
            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                new MessageDialog(context).setMessage("分享失败啦").show();
                // Errors show the same fixed message for every platform, and the Throwable is not
                // shown or logged here.
                if (callback != null) callback.onFailure();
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

    public void setCallback(WebShareCallback callback) {
        this.callback = callback;
    }

    public interface WebShareCallback {
        public void onSuccess();

        public void onFailure();
    }
}
