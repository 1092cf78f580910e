/*
 * Wraps android.util.Log with prefixed tags and a caller location added to each message. getTag
 * builds tags from class names through addPrefix. Each level method checks debugEnabled, and
 * verbose and debug also check logLevel. A message that passes gets the first stack frame outside
 * this class prepended before it is written through Log.
 */
package com.tortalor.baselayer.utils;

import android.util.Log;

/**
 * Log工具类
 */
public class LogUtils {

    /**
     * verbose and debug pass only when this level is at or below their own. DEBUG lies above
     * VERBOSE, so verbose writes nothing while the level stays at DEBUG.
     */
    private static int logLevel = Log.DEBUG;
    private static boolean debugEnabled;

    static {
        debugEnabled = !"release".equalsIgnoreCase("release");
    }

    private static LogUtils instance;

    private static final int prefixLength = "iYoo_".length();

    private LogUtils() {

    }

    public static LogUtils getInstance() {
        synchronized (LogUtils.class) {
            if (null == instance) {
                instance = new LogUtils();
            }
        }
        return instance;
    }

    public String addPrefix(String tag) {
        int max_pref_length = 30;
        String prefix = "iYoo_";
        // Tags are capped at 30 characters including the five-character prefix. A tag longer than
        // 25 characters keeps only its first 24, so a 40-character class name yields a
        // 29-character tag, while one of exactly 25 gives the full 30.
        int can_add_length = max_pref_length - prefixLength;
        if (tag.length() > can_add_length) {
            return prefix + tag.substring(0, can_add_length - 1);
        } else {
            return prefix + tag;
        }
    }

    public String getTag(Class clazz) {
        return addPrefix(clazz.getSimpleName());
    }

    public void verbose(String tag, String message) {
        if (debugEnabled && LogUtils.logLevel <= Log.VERBOSE) {
            Log.v(tag, getCallerInfo() + message);
        }
    }

    public void log(String tag, String message) {
        debug(tag, message);
    }

    public void debug(String tag, String message) {
        if (debugEnabled && LogUtils.logLevel <= Log.DEBUG) {
            Log.d(tag, getCallerInfo() + message);
        }
    }

    public void info(String tag, String message) {
        if (debugEnabled) {
            Log.i(tag, getCallerInfo() + message);
        }
    }

    public void error(String tag, String message) {
        if (debugEnabled) {
            Log.e(tag, getCallerInfo() + message);
        }
    }

    private String getCallerInfo() {
        StackTraceElement logElement = findCallerElement();
        if (logElement != null) {
            String fileName = logElement.getFileName();
            int line = logElement.getLineNumber();
            String className = logElement.getClassName();
            String methodName = logElement.getMethodName();
            // The result looks like \nat------->pkg.Foo.bar(Foo.java:42)\nmessage--> and is
            // followed by the message text.
            return "\n" + "at" + "------->" + className + "."
                    + methodName + "(" + fileName + ":" + line + ")" + "\n" + "message" + "-->";
        }
        return "";
    }

    private StackTraceElement findCallerElement() {
        boolean isLogUtilsElement = false;
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        // Frames run from the innermost call outwards. The getStackTrace and Thread frames come
        // first, then the LogUtils frames (findCallerElement, getCallerInfo, the level method, and
        // log when it delegates). The first frame after those is the code that called the logger.
        // Null is returned if no LogUtils frame is found.
        for (StackTraceElement stackTraceElement : stackTraceElements) {
            if (stackTraceElement.getClassName().equals(LogUtils.class.getName())) {
                isLogUtilsElement = true;
                continue;
            }
            if (isLogUtilsElement) {
                return stackTraceElement;
            }
        }
        return null;
    }

}
