/*
 * Wraps a LoadingView in an Action0 that calls hideLoading; RxTransformers attaches it with
 * doOnTerminate, so the indicator hides after completion or a final error.
 */
package com.selnovik.xuetang.util.rx;

import com.selnovik.xuetang.base.LoadingView;

import rx.functions.Action0;

final class HideLoadingAction implements Action0 {

    private final LoadingView view;

    private HideLoadingAction(LoadingView view) {
        this.view = view;
    }

    public static Action0 create(LoadingView view) {
        return new HideLoadingAction(view);
    }

    @Override
    public void call() {
        view.hideLoading();
    }
}
