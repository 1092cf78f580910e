/*
 * Rx callback that casts each received value to Long and forwards it to
 * ReadActivity.refreshUiLater; the private constructor leaves the static create method as the only
 * way to build one.
 */
package com.selnovik.xuetang.read;

import rx.functions.Action1;

// Passes each emitted value on to the activity.
final class ActivityLongConsumer implements Action1
{
    private final ReadActivity activity;

    private ActivityLongConsumer(ReadActivity activity)
    {
        this.activity = activity;
    }

    public static Action1 create(ReadActivity readActivity)
    {
        return new ActivityLongConsumer(readActivity);
    }

    @Override
    public void call(Object aLong)
    {
        activity.refreshUiLater((Long) aLong);
    }
}
