package com.tortalor.baselayer.utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * One pending delayed action at a time, run on the main thread; cancel drops it.
 */
public class DelayUtils {

    private static Subscription pending;

    public static synchronized void schedule(long millis, Action1<Long> action) {
        cancel();
        pending = Observable.timer(millis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action, Throwable::printStackTrace);
    }

    public static synchronized void cancel() {
        if (pending != null && !pending.isUnsubscribed()) pending.unsubscribe();
        pending = null;
    }
}
