package com.selnovik.xuetang.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache folders: their size and emptying them.
 */
public class FileSizeUtil {

    /**
     * The size of the internal and external cache folders, as "0K", "12.5K", "3.2M" or "1.1G".
     */
    public static String getTotalCacheSize(Context context) {
        long size = size(context.getCacheDir()) + size(context.getExternalCacheDir());
        if (size < 1024) {
            return "0K";
        }
        double kb = size / 1024.0;
        if (kb < 1024) return String.format(Locale.US, "%.1fK", kb);
        double mb = kb / 1024.0;
        if (mb < 1024) return String.format(Locale.US, "%.1fM", mb);
        return String.format(Locale.US, "%.1fG", mb / 1024.0);
    }

    /**
     * Deletes what the cache folders hold.
     */
    public static void clearAllCache(Context context) {
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    private static long size(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) for (File child : children) size += size(child);
        return size;
    }

    private static void delete(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            delete(child);
            child.delete();
        }
    }
}
