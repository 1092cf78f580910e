package com.tortalor.baselayer.utils;

/**
 * Whether an account screen is binding a third-party account.
 */
public class BindModeHelper {

    private static BindModeHelper instance;
    private boolean bindMode;

    private BindModeHelper() {
    }

    public static BindModeHelper getInstance() {
        synchronized (BindModeHelper.class) {
            if (instance == null) instance = new BindModeHelper();
        }
        return instance;
    }

    public void setBindMode(boolean bindMode) {
        this.bindMode = bindMode;
    }
}
