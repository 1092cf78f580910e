/*
 * Turns raw values into short Chinese display strings. formatRelativeTime maps a millisecond
 * timestamp to seconds, minutes, hours, yesterday, days, months or years ago, and the count
 * formatters shorten numbers of 10000 or more to whole units of ten thousand. Input is parsed from
 * strings, so non-numeric text other than an empty count throws NumberFormatException.
 */
package com.selnovik.xuetang.util;

public class TimeFormatter {

    /**
     * 时间格式转换
     */
    public static String formatRelativeTime(String timeString){
        int long_45minutes = 45 * 60 * 1000;
        // timeString must be epoch milliseconds; a future time gives a negative duration, which
        // lands in the first branch and shows 1 second.
        long duration = System.currentTimeMillis() - Long.valueOf(timeString);//时间间隔
        if(duration < 1000 * 60){
            return (toSeconds(duration) > 0 ? toSeconds(duration) : 1) + "秒前";//当前时间与之前的时间的间隔小于一分钟
        }else if(duration < long_45minutes){
            return (toMinutes(duration) > 0 ? toMinutes(duration) : 1) + "分钟前";
        }else if(duration < 1000 * 60 * 60 * 24){
            return (toHours(duration) > 0 ? toHours(duration) : 1) + "小时前";
        }else if(duration < 1000 * 60 * 60 * 24 * 2){
            return "昨天";
        }else if(duration < 1000L * 60 * 60 * 24 * 30){
            return (toDays(duration) > 0 ? toDays(duration) : 1) + "天前";
        }else if(duration < 1000L * 60 * 60 * 24 * 12 * 28){
            return (toMonths(duration) > 0 ? toMonths(duration) : 1) + "月前";
        }else{
            return (toYears(duration) > 0 ? toYears(duration) : 1) + "年前";
        }
    }



    private static long toSeconds(long date){
        return date/1000L;
    }

    private static long toMinutes(long date){
        return toSeconds(date)/60L;
    }

    private static long toHours(long date){
        return toMinutes(date)/60L;
    }

    private static long toDays(long date){
        return toHours(date)/24L;
    }

    private static long toMonths(long date){
        return toDays(date)/30L;
    }

    private static long toYears(long date){
        return toDays(date)/365L;
    }

    public static String formatWordCount(String wordCount) {
        int countThreshold=10000;
        if("".equals(wordCount)){
            return "0字";
        }else if(Integer.parseInt(wordCount)/ countThreshold >0){
            // Rounds to the nearest ten thousand by adding 0.5 before truncating: 14999 gives
            // "1W字" and 15000 gives "2W字".
            return  (int) (Integer.parseInt(wordCount)/(float) countThreshold +0.5)+"W字";
        }else{
            return  wordCount+"字";
        }
    }

    public static String formatPopularity(String popularity){
        int popularityThreshold=10000;
        if("".equals(popularity)){
            return "0";
        }else if(Integer.parseInt(popularity)/ popularityThreshold >0){
            return  (int) (Integer.parseInt(popularity)/(float) popularityThreshold +0.5)+"w";
        }else{
            // Below 10000, including zero and negative values, the original string is returned
            // with the suffix.
            return  popularity+"人气";
        }
    }

    public static String formatCountWan(String star) {
        int countThreshold=10000;
        if("".equals(star)){
            return "0";
        }else if(Integer.parseInt(star)/ countThreshold >0){
            // Same rounding as formatWordCount without a suffix on small values;
            // formatCountWanAlt, formatCountWanPlain and formatCountWanSimple apply the identical
            // rule.
            return  (int) (Integer.parseInt(star)/(float) countThreshold +0.5)+"W";
        }else{
            return  ""+star;
        }
    }

    public static String formatCountWanAlt(String star) {
        int countThreshold=10000;
        if("".equals(star)){
            return "0";
        }else if(Integer.parseInt(star)/ countThreshold >0){
            return  (int) (Integer.parseInt(star)/(float) countThreshold +0.5)+"W";
        }else{
            return  ""+star;
        }
    }

    public static String formatCountWanPlain(String star) {
        int countThreshold=10000;
        if("".equals(star)){
            return "0";
        }else if(Integer.parseInt(star)/ countThreshold >0){
            return  (int) (Integer.parseInt(star)/(float) countThreshold +0.5)+"W";
        }else{
            return  ""+star;
        }
    }

    public static String formatCountWanSimple(String attention) {
        int countThreshold=10000;
        if("".equals(attention)){
            return "0";
        }else if(Integer.parseInt(attention)/ countThreshold >0){
            return  (int) (Integer.parseInt(attention)/(float) countThreshold +0.5)+"W";
        }else{
            return  ""+attention;
        }
    }
}
