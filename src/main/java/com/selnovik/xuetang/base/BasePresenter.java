package com.selnovik.xuetang.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the attached view and the subscriptions of its requests. detachView drops the view and
 * cancels every request still running, so no answer reaches a closed screen.
 */
public class BasePresenter<T> {

    protected T view;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public void attachView(T view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        subscriptions.clear();
    }

    protected void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }
}
