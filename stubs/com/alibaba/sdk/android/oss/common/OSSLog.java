// Stand-in for the Aliyun OSS SDK (cloud storage, not rebuilt): the SDK's own log switch.
package com.alibaba.sdk.android.oss.common;

public class OSSLog {
    public static void enableLog() {
    }
}
