package com.tortalor.baselayer.utils;

/**
 * Whether the user centre screen is in front.
 */
public class ActivityStateHolder {

    private static ActivityStateHolder instance;
    private boolean active;

    private ActivityStateHolder() {
    }

    public static ActivityStateHolder getInstance() {
        synchronized (ActivityStateHolder.class) {
            if (instance == null) instance = new ActivityStateHolder();
        }
        return instance;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
