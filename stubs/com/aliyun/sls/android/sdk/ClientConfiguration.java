// Stand-in for Aliyun's log service SDK (cloud logging, not rebuilt): settings are accepted.
package com.aliyun.sls.android.sdk;

public class ClientConfiguration {
    public enum NetworkPolicy {
        WWAN_OR_WIFI
    }

    public void setConnectionTimeout(int millis) {
    }

    public void setSocketTimeout(int millis) {
    }

    public void setMaxConcurrentRequest(int count) {
    }

    public void setMaxErrorRetry(int count) {
    }

    public void setCachable(boolean cachable) {
    }

    public void setConnectType(NetworkPolicy policy) {
    }
}
