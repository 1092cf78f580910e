package com.iyoo.framework.utils;

import com.tortalor.baselayer.utils.AppVersionUtils;

/**
 * The app's version and channel: the base layer's AppVersionUtils.
 */
public class AppUtils {

    public static AppVersionUtils getInstance() {
        return AppVersionUtils.getInstance();
    }
}
