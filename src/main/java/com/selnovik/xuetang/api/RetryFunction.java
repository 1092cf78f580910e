/*
 * Raw-typed RxJava function that casts each emitted item to Throwable and passes it to
 * RetryWithDelay.retryOrFail, so RetryWithDelay can use it inside flatMap.
 */
package com.selnovik.xuetang.api;

import rx.functions.Func1;

final class RetryFunction implements Func1 {
    private final RetryWithDelay retry;

    private RetryFunction(RetryWithDelay retry) {
        this.retry = retry;
    }

    public static Func1 create(RetryWithDelay retry) {
        return new RetryFunction(retry);
    }

    @Override
    public Object call(Object observable) {
        return retry.retryOrFail((Throwable) observable);
    }
}
