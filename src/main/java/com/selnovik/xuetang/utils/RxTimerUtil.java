package com.selnovik.xuetang.utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * One repeating timer at a time, ticking on the main thread.
 */
public class RxTimerUtil {

    public interface IRxNext {
        void doNext(long number);
    }

    private static Subscription subscription;

    /**
     * Calls next every given number of seconds (with 0, 1, 2 ...) until cancel.
     */
    public static void interval(long seconds, IRxNext next) {
        cancel();
        subscription = Observable.interval(seconds, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(next::doNext);
    }

    public static void cancel() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
