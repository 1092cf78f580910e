// Stand-in for the JPush SDK (push, not rebuilt; its obfuscated names kept): the SDK's logger, writing to the Android log.
package cn.jpush.android.d;

import android.util.Log;

public class e {
    public static void c(String tag, String msg) {
        Log.d(String.valueOf(tag), String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.i(String.valueOf(tag), String.valueOf(msg));
    }

    public static void h(String tag, String msg) {
        Log.w(String.valueOf(tag), String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.e(String.valueOf(tag), String.valueOf(msg));
    }
}
