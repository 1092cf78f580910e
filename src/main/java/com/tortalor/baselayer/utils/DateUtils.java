/*
 * Converts between epoch milliseconds, Date objects and strings using shared SimpleDateFormat
 * patterns exposed as constants. Callers pass one of these constants, or their own format, into
 * the formatting and parsing methods. formatTimestamp and formatMillis both route through
 * formatTime, and getCurrentDay builds on formatTimestamp.
 */
package com.tortalor.baselayer.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class DateUtils {

    private static DateUtils instance;

    public static final SimpleDateFormat dateTimeSecondFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static final SimpleDateFormat dateTimeMinuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public static final SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日");

    public static final SimpleDateFormat yearMonthFormat = new SimpleDateFormat("yyyy-MM");

    public static final SimpleDateFormat chineseYearMonthFormat = new SimpleDateFormat("yyyy年MM月");

    public static final SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");

    public static final SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd");

    public static final SimpleDateFormat timeSecondFormat = new SimpleDateFormat("HH:mm:ss");

    public static final SimpleDateFormat timeMinuteFormat = new SimpleDateFormat("HH:mm");

    public static final SimpleDateFormat monthDayTimeFormat = new SimpleDateFormat("MM-dd HH:mm");

    private DateUtils() {

    }

    public static DateUtils getInstance() {
        synchronized (DateUtils.class) {
            if (null == instance) {
                instance = new DateUtils();
            }
        }
        return instance;
    }

    /**
     * 时间格式化
     */
    public String formatTime(long time, SimpleDateFormat dateFormat) {
        return dateFormat.format(new Date(time));
    }

    /**
     * 时间戳转换成时间
     */
    public String formatTimestamp(String time, SimpleDateFormat dateFormat) {
        // A null or empty string yields an empty result. Any other text must be a decimal number
        // of milliseconds, because Long.parseLong throws NumberFormatException otherwise.
        if (null != time && time.length() > 0 && !"".equals(time)) {
            return formatTime(Long.parseLong(time), dateFormat);
        } else {
            return "";
        }
    }

    /**
     * 日期转换成字符串
     */
    public String formatDate(Date date, SimpleDateFormat formatDate) {
        return formatDate.format(date);
    }

    /**
     * 时间格式化
     */
    public String formatMillis(long time) {
        return formatTime(time, dateTimeSecondFormat);
    }

    /**
     * 从字符串转换成为时间
     */
    public Date parseDate(String dateStr, SimpleDateFormat formatDate) {
        Date date = null;
        try {
            // Text that does not fit the pattern makes parse throw ParseException, which is
            // printed; the method then returns null, so callers must check for it.
            date = formatDate.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 获取当前日期
     */
    public String getCurrentDay() {
        // Formats the current time as MM-dd and keeps the part after the dash, so a month-day of
        // 03-07 gives "07", a two-digit day of month with a leading zero.
        String currentTime = formatTimestamp(String.valueOf(System.currentTimeMillis()), monthDayFormat);
        List<String> list = Arrays.asList(currentTime.split("-"));
        return list.get(list.size() - 1);
    }

}
