package com.iyoo.framework.rxbus;

import com.iyoo.framework.base.BaseContract;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxSchedulers {

    /**
     * Work on the io threads, results on the main thread.
     */
    public static <T> Observable.Transformer<T, T> ioToMain() {
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> Observable.Transformer<T, T> ioMain() {
        return ioToMain();
    }

    /**
     * As ioToMain, with the view's loading shown while the request runs (when a view is attached).
     */
    public static <T> Observable.Transformer<T, T> applySchedulers(final BaseContract.BaseView view) {
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    if (view != null) view.showLoading();
                })
                .doAfterTerminate(() -> {
                    if (view != null) view.hideLoading();
                });
    }
}
