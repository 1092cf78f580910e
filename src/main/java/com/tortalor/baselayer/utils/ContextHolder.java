package com.tortalor.baselayer.utils;

import android.content.Context;

/**
 * Holds the application context for base-layer code that is called without one. The Application
 * calls init; BaseAppActivity and BaseFragment also hand it their application context.
 */
public class ContextHolder {

    private static ContextHolder instance;
    private Context context;

    private ContextHolder() {
    }

    public static ContextHolder getInstance() {
        synchronized (ContextHolder.class) {
            if (instance == null) instance = new ContextHolder();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The running application when the system reports one, else the context given to init.
     */
    public Context getContext() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app != null) return (Context) app;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return context;
    }
}
