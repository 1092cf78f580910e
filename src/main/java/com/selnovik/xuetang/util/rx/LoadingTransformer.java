/*
 * Observable.Transformer bound to one LoadingView. Each call passes the raw upstream Observable to
 * RxTransformers.applyLoadingSchedulers, which adds I/O threading, retries, main-thread delivery
 * and the show and hide loading hooks.
 */
package com.selnovik.xuetang.util.rx;

import com.selnovik.xuetang.base.LoadingView;

import rx.Observable;

final class LoadingTransformer implements Observable.Transformer {

    private final LoadingView view;

    private LoadingTransformer(LoadingView view) {
        this.view = view;
    }

    public static Observable.Transformer create(LoadingView view) {
        return new LoadingTransformer(view);
    }

    @Override
    public Object call(Object observable) {
        return RxTransformers.applyLoadingSchedulers(view, (Observable) observable);
    }
}
