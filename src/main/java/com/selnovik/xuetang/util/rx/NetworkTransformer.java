package com.selnovik.xuetang.util.rx;

import rx.Observable;

/**
 * Holds no state, so a single instance is shared for every element type.
 */
final class NetworkTransformer implements Observable.c {

    private final static NetworkTransformer INSTANCE = new NetworkTransformer();

    private NetworkTransformer() {
    }

    public static Observable.c getInstance() {
        return INSTANCE;
    }

    @Override
    public Object a(Object observable) {
        return RxTransformers.applyNetworkSchedulers((Observable) observable);
    }
}
