// Stand-in for Aliyun's log service SDK (cloud logging, not rebuilt): a post of one log group.
package com.aliyun.sls.android.sdk.request;

import com.aliyun.sls.android.sdk.model.LogGroup;

public class PostLogRequest {
    public PostLogRequest(String project, String logStore, LogGroup logGroup) {
    }
}
