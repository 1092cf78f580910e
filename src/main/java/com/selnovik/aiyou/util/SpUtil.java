/*
 * Wraps the private "aiyou" SharedPreferences file with typed getters and setters. Short get and
 * put overloads pick the type from the default or value given.
 */
package com.selnovik.aiyou.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's settings and profile values in the "aiyou" preferences.
 */
public class SpUtil {

    /**
     * Looked up by name on each call. The platform keeps one instance per file name, so every
     * method works on the same store.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("aiyou", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a get right after
        // sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /**
     * A String default selects this overload and a boolean default selects the next.
     */
    public static String get(Context context, String key, String defValue) {
        return getString(context, key, defValue);
    }

    public static boolean get(Context context, String key, boolean defValue) {
        return getBoolean(context, key, defValue);
    }

    public static void put(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void put(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    /**
     * After removal, each getter returns the default it is passed.
     */
    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
