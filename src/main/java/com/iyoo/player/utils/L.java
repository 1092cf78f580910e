package com.iyoo.player.utils;

import android.util.Log;

/**
 * The player's log, written only once debugging is turned on.
 */
public class L {

    private static boolean debug;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void e(String message) {
        if (debug) Log.e("iyoo-player", message);
    }
}
