package com.tortalor.baselayer.rxbus;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Per-screen holder of RxBus registrations and subscriptions; clear() ends them all.
 */
public class RxManager {

    private final List<Object[]> registrations = new ArrayList<>();
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Receives the events posted under tag on the main thread until clear().
     */
    public void on(String tag, Action1<Object> action) {
        Observable<Object> observable = RxBus.getInstance().register(tag);
        registrations.add(new Object[]{tag, observable});
        subscriptions.add(observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(action, Throwable::printStackTrace));
    }

    public void subscribe(String tag, Action1<Object> action) {
        on(tag, action);
    }

    public void add(Subscription subscription) {
        subscriptions.add(subscription);
    }

    public void post(Object tag, Object content) {
        RxBus.getInstance().post(tag, content);
    }

    public void clear() {
        subscriptions.clear();
        for (Object[] registration : registrations) {
            RxBus.getInstance().unregister(registration[0], (Observable<?>) registration[1]);
        }
        registrations.clear();
    }
}
