// Stand-in for Aliyun's log service SDK (cloud logging, not rebuilt): no IP lookup is made, so the handler gets no message.
package com.aliyun.sls.android.sdk.utils;

import android.os.Handler;

public class IPService {
    private static final IPService INSTANCE = new IPService();

    public static IPService getInstance() {
        return INSTANCE;
    }

    public void asyncGetIp(String url, Handler handler) {
    }
}
