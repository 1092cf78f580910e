// Stand-in for the Aliyun OSS SDK (cloud storage, not rebuilt): fixed STS credentials.
package com.alibaba.sdk.android.oss.common.auth;

public class OSSStsTokenCredentialProvider implements OSSCredentialProvider {
    public OSSStsTokenCredentialProvider(String accessKeyId, String accessKeySecret, String securityToken) {
    }
}
