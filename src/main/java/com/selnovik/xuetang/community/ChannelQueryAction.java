/*
 * Binds an EditChannelActivity and a NewsChannelDatabase into an Rx Action1. Its call hands the
 * incoming emitter, together with that database, to the activity's emitChannelChanged.
 */
package com.selnovik.xuetang.community;

import com.selnovik.xuetang.database.NewsChannelDatabase;

import rx.Emitter;
import rx.functions.Action1;

final class ChannelQueryAction implements Action1 {
    private final EditChannelActivity activity;
    private final NewsChannelDatabase dao;

    private ChannelQueryAction(EditChannelActivity activity, NewsChannelDatabase dao) {
        this.activity = activity;
        this.dao = dao;
    }

    public static Action1 create(EditChannelActivity activity, NewsChannelDatabase dao) {
        return new ChannelQueryAction(activity, dao);
    }

    @Override
    public void call(Object emitter) {
        // The raw argument is cast to rx.Emitter, so any other value fails with
        // ClassCastException.
        this.activity.emitChannelChanged(this.dao, (Emitter) emitter);
    }
}
