package com.iyoo.framework.utils;

/**
 * File helpers: the base layer's FileUtils.
 */
public class FileUtils {

    public static com.tortalor.baselayer.utils.FileUtils getInstance() {
        return com.tortalor.baselayer.utils.FileUtils.getInstance();
    }
}
