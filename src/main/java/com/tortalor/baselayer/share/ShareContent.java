package com.tortalor.baselayer.share;

import android.content.Context;

/**
 * A web link share (WebShare) under the component screens' names: image is the thumbnail,
 * content the title, and build prepares the share.
 */
public class ShareContent extends WebShare {

    public interface ShareListener {
        void onShareSuccess();

        void onShareFail();
    }

    public ShareContent(Context context) {
        super(context);
    }

    public ShareContent setImage(String imageUrl) {
        setThumbUrl(imageUrl);
        return this;
    }

    public ShareContent setContent(String content) {
        setTitle(content);
        return this;
    }

    public void build() {
        share();
    }

    public void setShareListener(ShareListener listener) {
        setCallback(new WebShareCallback() {
            @Override
            public void onSuccess() {
                listener.onShareSuccess();
            }

            @Override
            public void onFailure() {
                listener.onShareFail();
            }
        });
    }
}
