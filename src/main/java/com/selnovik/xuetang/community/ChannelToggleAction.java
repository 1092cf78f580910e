/*
 * An Rx action bound to one EditChannelActivity and one NewsChannelDatabase. Each value it
 * receives is forwarded with that database to the activity's submitChannelChanges.
 */
package com.selnovik.xuetang.community;

import com.selnovik.xuetang.database.NewsChannelDatabase;

import rx.functions.Action1;

final class ChannelToggleAction implements Action1 {
    private final EditChannelActivity activity;
    private final NewsChannelDatabase dao;

    private ChannelToggleAction(EditChannelActivity activity, NewsChannelDatabase dao) {
        this.activity = activity;
        this.dao = dao;
    }

    public static Action1 create(EditChannelActivity activity, NewsChannelDatabase dao) {
        return new ChannelToggleAction(activity, dao);
    }

    @Override
    public void call(Object value) {
        // A value that is not a Boolean fails the cast with ClassCastException.
        this.activity.submitChannelChanges(this.dao, (Boolean) value);
    }
}
