package com.tortalor.baselayer.utils;

/**
 * Whether a web page screen is in front.
 */
public class WebStateHolder {

    private static WebStateHolder instance;
    private boolean inWebView;

    private WebStateHolder() {
    }

    public static WebStateHolder getInstance() {
        synchronized (WebStateHolder.class) {
            if (instance == null) instance = new WebStateHolder();
        }
        return instance;
    }

    public void setInWebView(boolean inWebView) {
        this.inWebView = inWebView;
    }
}
