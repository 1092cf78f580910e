package com.tortalor.baselayer.widget.view;

import android.content.Context;

/**
 * What a share goes out as: the share type ("0" a link, "3" an image of the page, ...) and the
 * link it carries.
 */
public class ShareTarget {

    public final Context context;
    public final String type;
    public final String shareUrl;

    public ShareTarget(Context context, String type, String shareUrl) {
        this.context = context;
        this.type = type;
        this.shareUrl = shareUrl;
    }
}
