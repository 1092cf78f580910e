package com.iyoo.framework.utils;

import android.app.Activity;

import com.tortalor.baselayer.utils.BackPressHelper;

public class DoubleClickExitUtils {

    /**
     * The first back press shows a hint; a second one within two seconds goes back. Always true.
     */
    public static boolean tryExit(Activity activity) {
        return BackPressHelper.handleBackPress(activity);
    }
}
