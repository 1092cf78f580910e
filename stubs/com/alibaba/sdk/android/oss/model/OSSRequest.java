// Stand-in for the Aliyun OSS SDK (cloud storage, not rebuilt): a request on one object.
package com.alibaba.sdk.android.oss.model;

public abstract class OSSRequest {
    private final String bucketName;
    private final String objectKey;

    OSSRequest(String bucketName, String objectKey) {
        this.bucketName = bucketName;
        this.objectKey = objectKey;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getObjectKey() {
        return objectKey;
    }
}
