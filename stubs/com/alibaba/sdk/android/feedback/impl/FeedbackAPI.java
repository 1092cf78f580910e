// Stand-in for Alibaba's feedback SDK (cloud service, not rebuilt): accepted; there is no feedback screen to open.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;

public class FeedbackAPI {
    public static void init(Application app, String appKey) {
    }

    public static void openFeedbackActivity() {
    }
}
