package com.tortalor.baselayer.utils;

import android.content.Context;

/**
 * ActivityUtils.release under the name the main screen uses.
 */
public class MemoryLeakUtils {

    public static void fix(Context activity) {
        ActivityUtils.release(activity);
    }
}
