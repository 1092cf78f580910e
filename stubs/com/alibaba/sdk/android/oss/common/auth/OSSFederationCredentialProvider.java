// Stand-in for the Aliyun OSS SDK (cloud storage, not rebuilt): credentials fetched by the app.
package com.alibaba.sdk.android.oss.common.auth;

public abstract class OSSFederationCredentialProvider implements OSSCredentialProvider {
    public abstract OSSFederationToken getFederationToken();
}
