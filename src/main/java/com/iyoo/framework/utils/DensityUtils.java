/*
 * Converts dp to pixels through the base layer's DensityUtils; dip2px is a second name for dp2px,
 * and one shared instance serves all callers.
 */
package com.iyoo.framework.utils;

import android.content.Context;

public class DensityUtils {

    private static final DensityUtils instance = new DensityUtils();

    public static DensityUtils getInstance() {
        return instance;
    }

    public int dp2px(Context context, float dp) {
        return com.tortalor.baselayer.utils.DensityUtils.getInstance().dp2px(context, dp);
    }

    public int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }
}
