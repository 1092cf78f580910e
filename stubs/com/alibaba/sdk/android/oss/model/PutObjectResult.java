// Stand-in for the Aliyun OSS SDK (cloud storage, not rebuilt): a stored upload.
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult extends OSSResult {
    public PutObjectResult(int statusCode) {
        super(statusCode);
    }
}
