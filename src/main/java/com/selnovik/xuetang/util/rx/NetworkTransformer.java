/*
 * Stateless Observable.Transformer kept as one shared instance. Each call hands the upstream
 * Observable to RxTransformers.applyNetworkSchedulers for I/O subscription, retries and
 * main-thread delivery.
 */
package com.selnovik.xuetang.util.rx;

import rx.Observable;

final class NetworkTransformer implements Observable.Transformer {

    private final static NetworkTransformer INSTANCE = new NetworkTransformer();

    private NetworkTransformer() {
    }

    public static Observable.Transformer getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object observable) {
        return RxTransformers.applyNetworkSchedulers((Observable) observable);
    }
}
