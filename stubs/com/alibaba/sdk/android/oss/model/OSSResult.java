// Stand-in for the Aliyun OSS SDK (cloud storage, not rebuilt): the server's answer.
package com.alibaba.sdk.android.oss.model;

public abstract class OSSResult {
    private final int statusCode;

    OSSResult(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
