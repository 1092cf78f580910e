/*
 * Lazily created singleton subclass of StringUtils2; formatContent gives the same display text as
 * formatText, with null becoming "".
 */
package com.tortalor.baselayer.utils;

/**
 * Older name of StringUtils2.
 */
public class StringUtils extends StringUtils2 {

    private static StringUtils instance;

    private StringUtils() {
    }

    public static StringUtils getInstance() {
        synchronized (StringUtils.class) {
            if (instance == null) instance = new StringUtils();
        }
        return instance;
    }

    public String formatContent(String content) {
        return formatText(content);
    }
}
