/*
 * Shares a link whose text serves as both title and description; the two-argument forms and the
 * shareWeb and shareToTimeline aliases all end in the four-argument share.
 */
package com.selnovik.xuetang.util;

import android.app.Activity;

import com.tortalor.baselayer.share.ShareDispatcher;
import com.tortalor.baselayer.share.WebShare;

/**
 * Shares a link with its text to one platform: "WECHAT", "WECHATTIMELINE", "QQ", "QZONE" or
 * "SINA".
 */
public class ShareUtils {

    private static final ShareUtils INSTANCE = new ShareUtils();

    public static ShareUtils getInstance() {
        return INSTANCE;
    }

    public void share(Activity activity, String platform, String content, String url) {
        WebShare web = new WebShare(activity).setTitle(content).setDescription(content).setUrl(url);
        web.share();
        // The configured WebShare goes to a ShareDispatcher, which sends it to the named platform
        // with no result listener.
        ShareDispatcher dispatcher = new ShareDispatcher(activity);
        dispatcher.setContent(web);
        dispatcher.shareTo(platform, null);
    }

    /** To the WeChat moments. */
    public void share(Activity activity, String content, String url) {
        share(activity, "WECHATTIMELINE", content, url);
    }

    public void shareWeb(Activity activity, String platform, String content, String url) {
        // Same as share with the platform named.
        share(activity, platform, content, url);
    }

    public void shareToTimeline(Activity activity, String content, String url) {
        // Same as the three-argument share.
        share(activity, content, url);
    }
}
