package com.tortalor.baselayer.utils;

import android.content.Context;

public class ConnectivityUtils {

    public static boolean isAvailable(Context context) {
        return NetworkUtils2.getInstance().isAvailable(context);
    }
}
