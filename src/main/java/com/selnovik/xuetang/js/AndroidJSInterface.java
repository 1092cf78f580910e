package com.selnovik.xuetang.js;

import android.app.Activity;

import com.tortalor.baselayer.web.BaseJsInterface;
import com.tortalor.baselayer.web.WebSessionClient;

/**
 * The object the web screen's pages reach as "android", tied to the page session and the screen.
 */
public class AndroidJSInterface extends BaseJsInterface {

    private final Activity activity;

    public AndroidJSInterface(WebSessionClient sessionClient, Activity activity) {
        super(sessionClient);
        this.activity = activity;
    }
}
