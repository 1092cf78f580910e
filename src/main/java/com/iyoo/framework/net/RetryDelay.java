package com.iyoo.framework.net;

import com.selnovik.xuetang.api.RetryWithDelay;

/**
 * The framework's retry policy for retryWhen: the app's RetryWithDelay.
 */
public class RetryDelay extends RetryWithDelay {

    public RetryDelay(int maxRetries, int delayMillis) {
        super(maxRetries, delayMillis);
    }

    /**
     * The MMKV key of the server time minus the local time, in milliseconds.
     */
    public static String getTimeDiffKey() {
        return "-timeDiff";
    }
}
