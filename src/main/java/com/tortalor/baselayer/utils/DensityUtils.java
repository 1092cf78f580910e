/*
 * Converts dp and sp to pixels, and pixels back to sp, with the display metrics of the given
 * context's resources, rounding each result to a whole number.
 */
package com.tortalor.baselayer.utils;

import android.content.Context;

/**
 * Unit conversion between dp, sp and pixels.
 */
public class DensityUtils {

    private static DensityUtils instance;

    protected DensityUtils() {
    }

    public static DensityUtils getInstance() {
        synchronized (DensityUtils.class) {
            if (instance == null) instance = new DensityUtils();
        }
        return instance;
    }

    public int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds non-negative results to nearest: 10 dp at density
        // 2.75 is 27.5, plus 0.5 is 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public int spToPx(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public int pxToSp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
