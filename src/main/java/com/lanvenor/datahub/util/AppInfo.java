/*
 * Reads the app's package name from the given context, and its channel and version code from the
 * base layer's version helper singleton.
 */
package com.lanvenor.datahub.util;

import android.content.Context;

import com.tortalor.baselayer.utils.AppVersionUtils;

/**
 * The app's package, channel and version code.
 */
public class AppInfo {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getChannel(Context context) {
        return AppVersionUtils.getInstance().getChannel(context);
    }

    public static int getVersionCode(Context context) {
        return AppVersionUtils.getInstance().getVersionCode(context);
    }
}
