// Stand-in for the Aliyun OSS SDK (cloud storage, not rebuilt): STS credentials.
package com.alibaba.sdk.android.oss.common.auth;

public class OSSFederationToken {
    public OSSFederationToken(String accessKeyId, String accessKeySecret, String securityToken, String expiration) {
    }
}
