// Stand-in for Aliyun's log service SDK (cloud logging, not rebuilt): the SDK's own log switch.
package com.aliyun.sls.android.sdk;

public class SLSLog {
    public static void enableLog() {
    }
}
