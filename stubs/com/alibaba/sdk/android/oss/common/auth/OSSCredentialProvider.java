// Stand-in for the Aliyun OSS SDK (cloud storage, not rebuilt): where credentials come from; requests here go unsigned.
package com.alibaba.sdk.android.oss.common.auth;

public interface OSSCredentialProvider {
}
