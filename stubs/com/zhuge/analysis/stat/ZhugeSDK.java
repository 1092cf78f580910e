// Stand-in for the Zhuge analytics SDK (analytics, not rebuilt): calls are accepted, nothing is sent.
package com.zhuge.analysis.stat;

import android.content.Context;

public class ZhugeSDK {
    private static final ZhugeSDK INSTANCE = new ZhugeSDK();

    public static ZhugeSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void flush(Context context) {
    }

    public void track(Context context, String event) {
    }
}
