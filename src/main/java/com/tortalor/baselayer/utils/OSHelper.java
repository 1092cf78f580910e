/*
 * Detects vendor systems: EMUI and MIUI by a non-empty version system property, Flyme by that word
 * in the build display string.
 */
package com.tortalor.baselayer.utils;

import android.os.Build;
import android.text.TextUtils;

/**
 * Which vendor system the phone runs.
 */
public class OSHelper {

    public static boolean isEMUI() {
        return !TextUtils.isEmpty(systemProperty("ro.build.version.emui"));
    }

    public static boolean isMIUI() {
        return !TextUtils.isEmpty(systemProperty("ro.miui.ui.version.name"));
    }

    public static boolean isFlyme() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }

    private static String systemProperty(String key) {
        try {
            // SystemProperties is reached by reflection; any failure yields null, which the checks
            // above read as not that system.
            Class<?> properties = Class.forName("android.os.SystemProperties");
            return (String) properties.getMethod("get", String.class).invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
