/*
 * Shared singleton RxJava action: it casts each emitted value to Boolean and passes it to
 * StartActivity.persistDataFlag. Any other type throws ClassCastException.
 */
package com.selnovik.xuetang.start;

import rx.functions.Action1;

final class BooleanCallback implements Action1 {

    private static final BooleanCallback INSTANCE = new BooleanCallback();

    private BooleanCallback() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object x) {
        StartActivity.persistDataFlag((Boolean) x);
    }
}
