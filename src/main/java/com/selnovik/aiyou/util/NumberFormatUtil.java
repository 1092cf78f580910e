package com.selnovik.aiyou.util;

/**
 * Word counts as shown under a book: in units of ten thousand, e.g. 123456 shows as "12万字".
 */
public class NumberFormatUtil {

    public static String format(int words) {
        return words / 10000 + "万字";
    }

    public static String formatNumber(int words) {
        return format(words);
    }

    public static String formatWordCount(int words) {
        return format(words);
    }
}
