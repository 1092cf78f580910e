/*
 * Keeps Observables taken from CacheStore by url, plus every Subscription made on them, so that
 * one release call can end them all. load, subscribe and register follow the same path: fetch by
 * url, remember it, then observe on the main thread with errors printed.
 */
package com.selnovik.xuetang.util.rx;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class ObservableCache {

    private CacheStore cacheStore = CacheStore.getInstance();
    private Map<String, Observable<?>> observables = new HashMap<>();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public void load(String url, Action1<Object> onNext) {
        Observable<?> observable = cacheStore.get(url);
        // A second load of the same url replaces the remembered Observable, but both subscriptions
        // stay in the composite.
        observables.put(url, observable);
        subscriptions.add(observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, ErrorPrintAction.getInstance()));
    }

    public void subscribe(String url, Action1<Object> onNext) {
        load(url, onNext);
    }

    public void register(String url, Action1<Object> onNext) {
        load(url, onNext);
    }

    public void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    public void add(Subscription subscription) {
        addSubscription(subscription);
    }

    /**
     * In RxJava 1 an unsubscribed CompositeSubscription stays closed and unsubscribes anything
     * added later, so a released instance is not reused; each remembered Observable is then put
     * back into the store under its url.
     */
    public void release() {
        subscriptions.unsubscribe();
        for (Map.Entry<String, Observable<?>> entry : observables.entrySet()) {
            cacheStore.put(entry.getKey(), entry.getValue());
        }
    }
}
