package com.tortalor.baselayer.utils;

/**
 * Whether the "my" tab of the main screen is the selected one.
 */
public class MainTabState {

    private static MainTabState instance;
    private boolean myTabSelected;

    private MainTabState() {
    }

    public static MainTabState getInstance() {
        synchronized (MainTabState.class) {
            if (instance == null) instance = new MainTabState();
        }
        return instance;
    }

    public void setMyTabSelected(boolean myTabSelected) {
        this.myTabSelected = myTabSelected;
    }
}
