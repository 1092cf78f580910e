package com.tortalor.baselayer.utils;

import android.content.Context;

/**
 * The component modules' name for AppVersionUtils.
 */
public class ChannelHelper extends AppVersionUtils {

    private static ChannelHelper instance;

    private ChannelHelper() {
    }

    public static ChannelHelper getInstance() {
        synchronized (ChannelHelper.class) {
            if (instance == null) instance = new ChannelHelper();
        }
        return instance;
    }

    /**
     * Opens this app's store page, as checkUpdate does.
     */
    public void launch(Context context, String channel, String marketPkg) {
        checkUpdate(context, channel, marketPkg);
    }
}
