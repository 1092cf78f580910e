/*
 * Passes each value emitted by an Rx stream to ReadActivity.handleLongValue on the captured
 * activity.
 */
package com.selnovik.xuetang.read;

final class ReadActivityLongValueCallback implements rx.functions.Action1 {
    private final ReadActivity activity;

    private ReadActivityLongValueCallback(ReadActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(ReadActivity activity) {
        return new ReadActivityLongValueCallback(activity);
    }

    @Override
    public void call(Object value) {
        activity.handleLongValue((Long) value);
    }
}
