package com.tortalor.baselayer.rxbus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Transformers for the screens' streams.
 */
public class RxBusHelper {

    /**
     * Work on the io scheduler, results on the main thread.
     */
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Leaves the stream on the threads its source chose.
     */
    public static <T> Observable.Transformer<T, T> getDefault() {
        return observable -> observable;
    }
}
