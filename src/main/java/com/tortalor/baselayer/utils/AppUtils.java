package com.tortalor.baselayer.utils;

import android.content.Context;

/**
 * App-wide helpers; the context is the one ContextHolder keeps.
 */
public class AppUtils {

    private static AppUtils instance;

    private AppUtils() {
    }

    public static AppUtils getInstance() {
        synchronized (AppUtils.class) {
            if (instance == null) instance = new AppUtils();
        }
        return instance;
    }

    public Context getContext() {
        return ContextHolder.getInstance().getContext();
    }
}
