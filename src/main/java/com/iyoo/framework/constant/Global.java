/*
 * Hands out one shared instance whose getContext reads BaseApplication's context on each call, so
 * the instance holds no context itself.
 */
package com.iyoo.framework.constant;

import android.content.Context;

import com.selnovik.xuetang.base.BaseApplication;

/**
 * Gives framework code the application context.
 */
public class Global {

    private static final Global instance = new Global();

    public static Global getInstance() {
        return instance;
    }

    public Context getContext() {
        return BaseApplication.getContext();
    }
}
