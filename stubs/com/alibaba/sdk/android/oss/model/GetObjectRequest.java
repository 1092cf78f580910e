// Stand-in for the Aliyun OSS SDK (cloud storage, not rebuilt): download of one object.
package com.alibaba.sdk.android.oss.model;

public class GetObjectRequest extends OSSRequest {
    public GetObjectRequest(String bucketName, String objectKey) {
        super(bucketName, objectKey);
    }
}
