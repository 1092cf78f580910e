// Stand-in for the Aliyun OSS SDK (cloud storage, not rebuilt): a downloaded object.
package com.alibaba.sdk.android.oss.model;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class GetObjectResult extends OSSResult {
    private final byte[] content;

    public GetObjectResult(int statusCode, byte[] content) {
        super(statusCode);
        this.content = content;
    }

    public InputStream getObjectContent() {
        return new ByteArrayInputStream(content);
    }
}
