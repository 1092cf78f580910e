/*
 * An Rx action bound to one InformationFragment that forwards each event object, uncast, to the
 * fragment's onLoginChanged.
 */
package com.selnovik.xuetang.community;

import rx.functions.Action1;

final class InformationLoadAction implements Action1 {
    private final InformationFragment fragment;

    private InformationLoadAction(InformationFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(InformationFragment fragment) {
        return new InformationLoadAction(fragment);
    }

    @Override
    public void call(Object event) {
        this.fragment.onLoginChanged(event);
    }
}
