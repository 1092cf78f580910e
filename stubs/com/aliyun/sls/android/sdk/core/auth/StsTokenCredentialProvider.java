// Stand-in for Aliyun's log service SDK (cloud logging, not rebuilt): STS credentials.
package com.aliyun.sls.android.sdk.core.auth;

public class StsTokenCredentialProvider {
    public StsTokenCredentialProvider(String accessKeyId, String accessKeySecret, String securityToken) {
    }
}
