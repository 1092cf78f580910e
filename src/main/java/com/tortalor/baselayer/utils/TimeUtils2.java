/*
 * Turns millisecond timestamps into text through SimpleDateFormat with Locale.CHINA and the
 * device's default time zone. Digit strings are parsed first and fall back to the raw text.
 * Several constants hold the same pattern.
 */
package com.tortalor.baselayer.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats server timestamps (milliseconds, as numbers or digit strings) with the patterns below.
 */
public class TimeUtils2 {

    /**
     * TIME_PATTERN, DEFAULT_PATTERN, DEFAULT_FORMAT and FORMAT_DATE_TIME hold the same
     * minute-precision pattern, so any of them gives identical output.
     */
    public static final String TIME_PATTERN = "yyyy-MM-dd HH:mm";
    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm";
    public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm";
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_DATE = "yyyy-MM-dd";
    public static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm";
    /**
     * Dotted date form, the only pattern using dots instead of hyphens.
     */
    public static final String FORMAT_VALID_DATE = "yyyy.MM.dd";
    public static final String FORMAT_YEAR = "yyyy";
    public static final String FORMAT_MONTH = "MM";
    public static final String FORMAT_DAY = "dd";

    private static TimeUtils2 instance;

    private TimeUtils2() {
    }

    public static TimeUtils2 getInstance() {
        synchronized (TimeUtils2.class) {
            if (instance == null) instance = new TimeUtils2();
        }
        return instance;
    }

    public String format(long millis, String pattern) {
        return formatDate(new Date(millis), pattern);
    }

    /**
     * A text that is not a number of milliseconds is returned unchanged ("" for null).
     */
    public String format(String millis, String pattern) {
        if (TextUtils.isEmpty(millis)) return "";
        try {
            // Surrounding blanks are trimmed first, so " 1000 " parses; a decimal or out-of-range
            // text throws NumberFormatException and is returned unchanged.
            return format(Long.parseLong(millis.trim()), pattern);
        } catch (NumberFormatException e) {
            return millis;
        }
    }

    public String formatDate(Date date, String pattern) {
        // A new formatter per call, so no SimpleDateFormat instance is shared between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Today's date as yyyy-MM-dd.
     */
    public String getToday() {
        return formatDate(new Date(), DATE_PATTERN);
    }
}
