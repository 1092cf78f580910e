/*
 * Starts a web link share on one platform chosen by a string key. The caller stores a WebShare
 * through setContent, then calls shareTo with one of five keys. Each key sets platform, callback
 * and media on the single ShareAction and starts the share. The WebShare's share() must have run
 * beforehand, because web and listener are read straight from it.
 */
package com.tortalor.baselayer.share;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Same platform-key mapping as ShareDialog.shareTo, without the picker UI.
 */
public class ShareDispatcher {

    Activity activity;
    ShareAction shareAction;
    /**
     * Held by reference, so later changes to this WebShare, including a fresh share(), show up at
     * the next shareTo.
     */
    WebShare content;

    public ShareDispatcher(Activity activity) {
        this.activity = activity;
        shareAction = new ShareAction(this.activity);
    }

    public void setContent(WebShare content) {
        this.content = content;
    }

    /**
     * execute is not read. The same precondition applies: content must be set and its share()
     * already run.
     */
    public void shareTo(String shareType, String execute) {
        // A null shareType throws from the string switch, and a key outside the five cases falls
        // to default and shares nothing.
        switch (shareType) {
            case "WECHATTIMELINE":
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(content.listener)
                        .withMedia(content.web)
                        .share();
                break;
            case "WECHAT":
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(content.listener)
                        .withMedia(content.web)
                        .share();
                break;
            case "SINA":
                shareAction.setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(content.listener)
                        .withMedia(content.web)
                        .share();
                break;
            case "QZONE":
                shareAction.setPlatform(SHARE_MEDIA.QZONE)
                        .setCallback(content.listener)
                        .withMedia(content.web)
                        .share();
                break;
            case "QQ":
                shareAction.setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(content.listener)
                        .withMedia(content.web)
                        .share();
                break;
            default:
                break;
        }
    }
}
