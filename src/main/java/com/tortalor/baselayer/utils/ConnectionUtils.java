package com.tortalor.baselayer.utils;

import android.content.Context;

public class ConnectionUtils {

    public static boolean isConnected(Context context) {
        return NetworkUtils2.getInstance().isConnected(context);
    }
}
