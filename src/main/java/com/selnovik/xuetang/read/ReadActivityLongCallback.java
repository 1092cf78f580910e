/*
 * Feeds each value emitted by an Rx stream to ReadActivity.onBatchContentTick on the activity
 * captured at creation.
 */
package com.selnovik.xuetang.read;

final class ReadActivityLongCallback implements rx.functions.Action1 {
    private final ReadActivity activity;

    private ReadActivityLongCallback(ReadActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(ReadActivity activity) {
        return new ReadActivityLongCallback(activity);
    }

    @Override
    public void call(Object longCall) {
        activity.onBatchContentTick((Long) longCall);
    }
}
