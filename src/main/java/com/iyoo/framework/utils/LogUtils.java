/*
 * Passes tags and messages to the base layer's LogUtils through one shared instance: log and d go
 * to its debug level, info and error go to the matching levels, and getTag asks it for a class's
 * tag.
 */
package com.iyoo.framework.utils;

/**
 * Logging through the base layer's LogUtils.
 */
public class LogUtils {

    private static final LogUtils instance = new LogUtils();

    public static LogUtils getInstance() {
        return instance;
    }

    public String getTag(Class clazz) {
        return com.tortalor.baselayer.utils.LogUtils.getInstance().getTag(clazz);
    }

    public void log(String tag, String message) {
        com.tortalor.baselayer.utils.LogUtils.getInstance().debug(tag, message);
    }

    public void d(String tag, String message) {
        log(tag, message);
    }

    public void info(String tag, String message) {
        com.tortalor.baselayer.utils.LogUtils.getInstance().info(tag, message);
    }

    public void error(String tag, String message) {
        com.tortalor.baselayer.utils.LogUtils.getInstance().error(tag, message);
    }
}
