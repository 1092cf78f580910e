package com.tortalor.baselayer.utils;

/**
 * FileHelper under the name the news screen uses.
 */
public class FileCacheUtils extends FileHelper {

    private static FileCacheUtils instance;

    private FileCacheUtils() {
    }

    public static FileCacheUtils getInstance() {
        synchronized (FileCacheUtils.class) {
            if (instance == null) instance = new FileCacheUtils();
        }
        return instance;
    }

    public String readFile(String path) {
        return readText(path);
    }
}
