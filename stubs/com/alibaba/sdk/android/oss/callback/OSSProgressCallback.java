// Stand-in for the Aliyun OSS SDK (cloud storage, not rebuilt): upload progress.
package com.alibaba.sdk.android.oss.callback;

public interface OSSProgressCallback<T> {
    void onProgress(T request, long currentSize, long totalSize);
}
