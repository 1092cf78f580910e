package com.tortalor.baselayer.utils;

import android.app.Activity;

/**
 * BackPressHelper under the name the main screen uses.
 */
public class BackKeyUtils {

    public static boolean handleBack(Activity activity) {
        return BackPressHelper.handleBackPress(activity);
    }
}
