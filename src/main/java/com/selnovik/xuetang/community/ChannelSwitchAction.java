/*
 * A shared, stateless Rx action that casts each value to Boolean and passes it to the static
 * EditChannelActivity.postChannelChanged.
 */
package com.selnovik.xuetang.community;

import rx.functions.Action1;

final class ChannelSwitchAction implements Action1 {
    private static final ChannelSwitchAction instance = new ChannelSwitchAction();

    private ChannelSwitchAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object value) {
        EditChannelActivity.postChannelChanged((Boolean) value);
    }
}
