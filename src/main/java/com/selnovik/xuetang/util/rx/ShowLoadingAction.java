/*
 * Wraps a LoadingView in an Action0 that calls showLoading; RxTransformers attaches it with
 * doOnSubscribe so the indicator appears when the loading chain is subscribed.
 */
package com.selnovik.xuetang.util.rx;

import com.selnovik.xuetang.base.LoadingView;

import rx.functions.Action0;

final class ShowLoadingAction implements Action0 {

    private final LoadingView view;

    private ShowLoadingAction(LoadingView view) {
        this.view = view;
    }

    public static Action0 create(LoadingView view) {
        return new ShowLoadingAction(view);
    }

    @Override
    public void call() {
        view.showLoading();
    }
}
