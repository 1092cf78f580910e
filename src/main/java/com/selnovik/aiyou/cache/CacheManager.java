package com.selnovik.aiyou.cache;

import android.content.Context;

import com.selnovik.aiyou.util.StoragePaths;
import com.selnovik.xuetang.util.DiskCache;

import java.io.File;

/**
 * Cache of server replies and chapter texts under StoragePaths.CACHE_PATH, kept by DiskCache;
 * an entry saved with a lifetime is gone once it has passed.
 */
public class CacheManager {

    private final DiskCache cache;

    private CacheManager(DiskCache cache) {
        this.cache = cache;
    }

    public static CacheManager getInstance(Context context) {
        File dir = new File(StoragePaths.CACHE_PATH);
        dir.mkdirs();
        return new CacheManager(DiskCache.getInstance(dir, 50 * 1000 * 1000, Integer.MAX_VALUE));
    }

    public static CacheManager get(Context context) {
        return getInstance(context);
    }

    public String get(String key) {
        return cache.get(key);
    }

    public void put(String key, String value) {
        cache.put(key, value);
    }

    public void put(String key, String value, int seconds) {
        cache.put(key, value, seconds);
    }

    public void saveChapter(String chapterId, String content, int seconds) {
        put(chapterId, content, seconds);
    }

    /** Drops every entry. */
    public void clear() {
        File[] files = new File(StoragePaths.CACHE_PATH).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
