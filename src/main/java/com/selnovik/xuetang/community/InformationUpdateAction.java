/*
 * An Rx action bound to one InformationFragment that forwards each event object, uncast, to the
 * fragment's onChannelChanged.
 */
package com.selnovik.xuetang.community;

import rx.functions.Action1;

final class InformationUpdateAction implements Action1 {
    private final InformationFragment fragment;

    private InformationUpdateAction(InformationFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(InformationFragment fragment) {
        return new InformationUpdateAction(fragment);
    }

    @Override
    public void call(Object event) {
        this.fragment.onChannelChanged(event);
    }
}
