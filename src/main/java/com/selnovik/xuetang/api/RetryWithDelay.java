/*
 * Retry handler with the retryWhen signature. Each error from attempts goes through RetryFunction
 * into retryOrFail, which returns either a timer that triggers resubscription or an error that
 * ends the sequence. Before each retry it refreshes the stored clock offset from network time, so
 * the next currentTimestamp in ApiRequestHelper uses corrected time.
 */
package com.selnovik.xuetang.api;

import com.selnovik.xuetang.dataStore.AppSettingsStore;
import com.selnovik.xuetang.util.NtpTimeSync;
import com.tortalor.baselayer.utils.LogUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

public class RetryWithDelay implements Func1<Observable<? extends Throwable>, Observable<?>> {

    private static final String TAG = LogUtils.getInstance().getTag(RetryWithDelay.class);

    private final int maxRetries;
    private final int delayMillis;
    /**
     * Counts errors across the whole life of this instance; nothing in the shown code resets it.
     */
    private int retryCount;

    public RetryWithDelay(int maxRetries, int delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> attempts) {
        return attempts.flatMap(RetryFunction.create(this));
    }

    Observable retryOrFail(Throwable e) {
        // The delay grows linearly. With maxRetries 3 and delayMillis 1000, the waits are 1000,
        // 2000 and 3000 ms, and the fourth error is passed through.
        if (++retryCount <= maxRetries) {
            // The network time fetch returns a value directly, so it runs on whatever thread is
            // handling the error before the timer is created.
            long ntpLongTime = NtpTimeSync.fetchNetworkTime();//获取网络时间
            LogUtils.getInstance().debug(TAG, "ntpLongTime---" + ntpLongTime + "---当前时间---" + System.currentTimeMillis());
            AppSettingsStore.getInstance().setTimeStamp(ntpLongTime - System.currentTimeMillis());
            //retry
            LogUtils.getInstance().error(TAG, "get error, it will try after " + retryCount * delayMillis + " millisecond, retry count " + retryCount);
            return Observable.timer(retryCount * delayMillis, TimeUnit.MILLISECONDS);
        }
        return Observable.error(e);
    }
}
