/*
 * Small helpers for empty strings, permission checks, and yesterday's midnight as epoch seconds.
 */
package com.lanvenor.datahub.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Calendar;

public class CommonUtils {

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    public static boolean isPermissionGranted(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Start of yesterday (local time) in seconds since the epoch.
     */
    public static long yesterdayStartSeconds() {
        Calendar calendar = Calendar.getInstance();
        // Stepping back a day before zeroing the time fields leaves month and year rollover to
        // Calendar: called on 1 March, the result is midnight on the last day of February, local
        // time, divided down to whole seconds.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() / 1000;
    }
}
