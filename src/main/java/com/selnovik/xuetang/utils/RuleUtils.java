package com.selnovik.xuetang.utils;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Counts shown on books: from 10000 up in units of 10000 ("万") with one decimal.
 */
public class RuleUtils {

    /**
     * A word count: 123456 gives "12.3万", 8000 gives "8000".
     */
    public static String bookCircleRule(int words) {
        return split(words)[0] + split(words)[1];
    }

    public static String bookWordsRule(int count) {
        return bookCircleRule(count);
    }

    public static String bookHeat(int heat) {
        return bookCircleRule(heat);
    }

    /**
     * Readers as {number, unit}: "123456" gives {"12.3", "万人在读"}, "800" gives {"800", "人在读"}.
     */
    public static String[] bookReader(String heat) {
        String[] value = split(parse(heat));
        return new String[]{value[0], value[1] + "人在读"};
    }

    /**
     * Likes as {number, unit}: "123456" gives {"12.3", "万人点赞"}.
     */
    public static String[] bookZan(String fabulous) {
        String[] value = split(parse(fabulous));
        return new String[]{value[0], value[1] + "人点赞"};
    }

    private static String[] split(long count) {
        if (count < 10000) {
            return new String[]{String.valueOf(count), ""};
        }
        return new String[]{String.format(Locale.US, "%.1f", count / 10000f), "万"};
    }

    private static long parse(String count) {
        try {
            return TextUtils.isEmpty(count) ? 0 : Long.parseLong(count.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
