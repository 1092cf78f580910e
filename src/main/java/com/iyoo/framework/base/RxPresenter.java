package com.iyoo.framework.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter base: holds the view until detachView, which also ends the requests it started.
 */
public class RxPresenter<T> {

    protected T view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public void setView(T view) {
        this.view = view;
    }

    protected void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    public void detachView() {
        view = null;
        subscriptions.clear();
    }
}
