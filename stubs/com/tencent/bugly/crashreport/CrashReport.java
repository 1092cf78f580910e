// Stand-in for Bugly crash reporting (crash reporting, not rebuilt): accepted, nothing is sent.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean debug) {
    }
}
