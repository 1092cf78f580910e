// Stand-in for Aliyun's log service SDK (cloud logging, not rebuilt): records posted together; nothing is sent.
package com.aliyun.sls.android.sdk.model;

public class LogGroup {
    public LogGroup(String topic, String source) {
    }

    public void PutLog(Log log) {
    }
}
