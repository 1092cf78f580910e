/*
 * Lazily created singleton subclass of DensityUtils; getInstance hands out one shared
 * DensityHelper whose conversions are all inherited.
 */
package com.tortalor.baselayer.utils;

/**
 * The component modules' name for DensityUtils.
 */
public class DensityHelper extends DensityUtils {

    private static DensityHelper instance;

    private DensityHelper() {
    }

    public static DensityHelper getInstance() {
        synchronized (DensityHelper.class) {
            if (instance == null) instance = new DensityHelper();
        }
        return instance;
    }
}
