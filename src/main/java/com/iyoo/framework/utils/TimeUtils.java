/*
 * Formats epoch milliseconds with a pattern in the default locale and time zone, and compares
 * dates by comparing their formatted text.
 */
package com.iyoo.framework.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static final String DATE_FORMAT = "yyyy-MM-dd";

    private static final TimeUtils instance = new TimeUtils();

    public static TimeUtils getInstance() {
        return instance;
    }

    public String format(long millis, String pattern) {
        // A new formatter on each call, because SimpleDateFormat keeps state between uses.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Whether the time falls on today's date.
     */
    public static boolean isToday(long millis) {
        // Both times are formatted as yyyy-MM-dd, so 23:59 yesterday and 00:01 today differ, while
        // any two times today match.
        return getInstance().format(millis, DATE_FORMAT).equals(getInstance().format(System.currentTimeMillis(), DATE_FORMAT));
    }
}
