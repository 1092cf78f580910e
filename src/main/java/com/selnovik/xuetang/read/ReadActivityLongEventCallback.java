/*
 * Passes each value emitted by an Rx stream to ReadActivity.handleLongEvent on the captured
 * activity.
 */
package com.selnovik.xuetang.read;

final class ReadActivityLongEventCallback implements rx.functions.Action1 {
    private final ReadActivity activity;

    private ReadActivityLongEventCallback(ReadActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(ReadActivity activity) {
        return new ReadActivityLongEventCallback(activity);
    }

    @Override
    public void call(Object longEvent) {
        activity.handleLongEvent((Long) longEvent);
    }
}
