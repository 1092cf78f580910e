/*
 * Rx callback that casts each value it receives to Long and forwards it to
 * ReadActivity.incrementReadCount; the private constructor means instances come only from create.
 */
package com.selnovik.xuetang.read;

import rx.functions.Action1;

// Passes each emitted value on to the activity.
final class ActivityCountConsumer implements Action1
{
    private final ReadActivity activity;

    private ActivityCountConsumer(ReadActivity activity)
    {
        this.activity = activity;
    }

    public static Action1 create(ReadActivity readActivity)
    {
        return new ActivityCountConsumer(readActivity);
    }

    @Override
    public void call(Object aLong)
    {
        activity.incrementReadCount((Long) aLong);
    }
}
