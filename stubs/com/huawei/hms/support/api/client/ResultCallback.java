// Stand-in for Huawei Mobile Services (push, not rebuilt): receives a PendingResult.
package com.huawei.hms.support.api.client;

public interface ResultCallback<R> {
    void onResult(R result);
}
