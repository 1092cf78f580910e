// Stand-in for Aliyun's log service SDK (cloud logging, not rebuilt): each post is accepted (status 200) on the main thread; nothing is sent.
package com.aliyun.sls.android.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.sls.android.sdk.core.auth.StsTokenCredentialProvider;
import com.aliyun.sls.android.sdk.core.callback.CompletedCallback;
import com.aliyun.sls.android.sdk.request.PostLogRequest;
import com.aliyun.sls.android.sdk.result.PostLogResult;

public class LOGClient {
    public LOGClient(Context context, String endpoint, StsTokenCredentialProvider credentialProvider, ClientConfiguration conf) {
    }

    public void asyncPostLog(final PostLogRequest request, final CompletedCallback<PostLogRequest, PostLogResult> callback) throws LogException {
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(request, new PostLogResult(200)));
    }
}
