package com.selnovik.xuetang.read;

import java.util.List;

import rx.functions.Action1;

// Passes each emitted value on to the activity together with the captured list.
final class ActivityListConsumer implements Action1
{
    private final ReadActivity activity;
    /**
     * Held by reference, so each call passes the list as it is at that moment.
     */
    private final List list;

    private ActivityListConsumer(ReadActivity activity, List list)
    {
        this.activity = activity;
        this.list = list;
    }

    public static Action1 create(ReadActivity readActivity, List list)
    {
        return new ActivityListConsumer(readActivity, list);
    }

    /**
     * Each emitted value must be a Long; any other type fails the cast.
     */
    @Override
    public void call(Object aLong)
    {
        activity.markChaptersDownloaded(list, (Long) aLong);
    }
}
