package com.selnovik.xuetang.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TextFormat {

    /**
     * Digits grouped by thousands: "12345" gives "12,345"; text that is not a number stays as it is.
     */
    public static String addComma(String number) {
        try {
            return new DecimalFormat("#,###").format(Long.parseLong(number));
        } catch (NumberFormatException e) {
            return number;
        }
    }

    /**
     * A description on one line: line breaks and runs of spaces become one space.
     */
    public static String getFormatText(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return text.replaceAll("[\\s\\u3000]+", " ").trim();
    }

    /**
     * A grade with one decimal: 8 gives "8.0".
     */
    public static String getGradeFormat(float grade) {
        return String.format(Locale.US, "%.1f", grade);
    }

    /**
     * The day of the time, as "yyyy-MM-dd".
     */
    public static String getYYYY(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * The day of the time, as "yyyyMMdd".
     */
    public static String getYYYYMMdd(long millis) {
        return new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date(millis));
    }
}
