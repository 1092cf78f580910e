/*
 * Stores and reads strings in the one preferences file that PrefsStore derives from "kvp_cache",
 * so every caller, such as DeviceIdentity, shares the same keys.
 */
package com.lanvenor.datahub.core.identity;

import android.content.Context;
import android.os.Build;

/**
 * 缓存处理工具类.
 *
 * <p>采用SharedPreferences工具实现键值对数据的持久化.
 */
public class CacheUtil {

    /**
     * Multi-process mode needs API 11 (Honeycomb) or newer; older releases get plain private mode.
     */
    private static int getPrefsMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            return Context.MODE_MULTI_PROCESS;
        }
        return Context.MODE_PRIVATE;
    }

    public static void putCache(Context cxt, String key, String value) {
        // Each call opens a new PrefsStore, and putString commits synchronously before returning.
        PrefsStore.open(cxt, "kvp_cache", getPrefsMode()).putString(key, value);
    }

    public static String getCache(Context cxt, String key, String defVal) {
        return PrefsStore.open(cxt, "kvp_cache", getPrefsMode()).getString(key, defVal);
    }
}
