package com.selnovik.aiyou.util;

import java.io.File;

/**
 * The size of a file or folder.
 */
public class FileSizeUtils {

    /** The size in the given unit (1 B, 2 KB, 3 MB, 4 GB), to two decimals; 0 when absent. */
    public static double getSize(String path, int unit) {
        double size = sizeOf(new File(path));
        for (int i = 1; i < unit; i++) {
            size /= 1024;
        }
        return Math.round(size * 100) / 100.0;
    }

    private static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
