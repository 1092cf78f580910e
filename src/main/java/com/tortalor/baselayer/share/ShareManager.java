package com.tortalor.baselayer.share;

import android.app.Activity;

/**
 * ShareDispatcher under the names the news screens use: share(content) sets what is shared,
 * share(platform, execute) sends it.
 */
public class ShareManager extends ShareDispatcher {

    public ShareManager(Activity activity) {
        super(activity);
    }

    public void share(WebShare content) {
        setContent(content);
    }

    public void share(String platform, String execute) {
        shareTo(platform, execute);
    }
}
