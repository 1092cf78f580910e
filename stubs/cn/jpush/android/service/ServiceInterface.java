// Stand-in for the JPush SDK (push, not rebuilt; its obfuscated member name kept): d() tells whether push is stopped.
package cn.jpush.android.service;

import android.content.Context;

public class ServiceInterface {
    public static boolean d(Context context) {
        return context.getSharedPreferences("jpush_stub", Context.MODE_PRIVATE).getBoolean("stopped", false);
    }
}
