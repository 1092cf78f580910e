package com.lanvenor.datahub.util;

import android.util.Log;

/**
 * Log of the data hub, under the tag "datahub".
 */
public class Logger2 {

    private static final String TAG = "datahub";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(Throwable e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
