// Stand-in for the Aliyun OSS SDK (cloud storage, not rebuilt): a request that failed on this side, such as a network error.
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {
    public ClientException(Throwable cause) {
        super(cause);
    }
}
