// Stand-in for Aliyun's log service SDK (cloud logging, not rebuilt): one log record; nothing is sent.
package com.aliyun.sls.android.sdk.model;

public class Log {
    public void PutContent(String key, String value) {
    }
}
