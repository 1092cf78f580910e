package com.tortalor.baselayer.utils;

/**
 * FileDownloader under the name the web screen uses.
 */
public class DownloadUtils extends FileDownloader {

    public interface DownloadListener extends DownloadCallback {
    }

    private static DownloadUtils instance;

    private DownloadUtils() {
    }

    public static DownloadUtils getInstance() {
        synchronized (DownloadUtils.class) {
            if (instance == null) instance = new DownloadUtils();
        }
        return instance;
    }
}
