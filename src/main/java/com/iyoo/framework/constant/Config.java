/*
 * Exposes the app module's build type, so framework code can branch on debug builds.
 */
package com.iyoo.framework.constant;

import com.selnovik.xuetang.BuildConfig;

public class Config {

    public static final boolean DEBUG = BuildConfig.DEBUG;
}
