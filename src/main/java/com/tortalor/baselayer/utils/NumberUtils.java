package com.tortalor.baselayer.utils;

import com.selnovik.xuetang.util.TimeFormatter;

/**
 * Display forms of counts and times, as the app's TimeFormatter makes them.
 */
public class NumberUtils {

    public static String formatWordNumber(String words) {
        return TimeFormatter.formatWordCount(words);
    }

    public static String formatClickNumber(String clicks) {
        return TimeFormatter.formatPopularity(clicks);
    }

    public static String formatMonthlyTicketNumber(String tickets) {
        return TimeFormatter.formatCountWan(tickets);
    }

    public static String formatRecommendNumber(String recommends) {
        return TimeFormatter.formatCountWan(recommends);
    }

    public static String formatRewardTotal(String total) {
        return TimeFormatter.formatCountWan(total);
    }

    public static String formatFansNumber(String fans) {
        return TimeFormatter.formatCountWan(fans);
    }

    /**
     * How long ago the time (milliseconds as text) was, e.g. "3分钟前".
     */
    public static String formatTime(String millis) {
        return TimeFormatter.formatRelativeTime(millis);
    }
}
