package com.tortalor.baselayer.utils;

import android.content.Context;

import com.selnovik.xuetang.util.DiskCache;

/**
 * Text cache on disk; the store is the app's DiskCache, so cached news lists are shared.
 */
public class CacheHelper {

    private final DiskCache cache;

    private CacheHelper(DiskCache cache) {
        this.cache = cache;
    }

    public static CacheHelper get(Context context) {
        return new CacheHelper(DiskCache.getInstance(context));
    }

    /**
     * Null when nothing (or only an expired entry) is cached under key.
     */
    public String getString(String key) {
        return cache.get(key);
    }
}
