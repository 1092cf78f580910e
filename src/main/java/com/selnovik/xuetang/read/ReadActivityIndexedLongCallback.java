/*
 * Pairs a fixed index with each Long an Rx stream emits and passes both to
 * ReadActivity.handleIndexedLong.
 */
package com.selnovik.xuetang.read;

final class ReadActivityIndexedLongCallback implements rx.functions.Action1 {
    private final ReadActivity activity;
    private final int index;

    private ReadActivityIndexedLongCallback(ReadActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    public static rx.functions.Action1 create(ReadActivity activity, int index) {
        return new ReadActivityIndexedLongCallback(activity, index);
    }

    @Override
    public void call(Object longCall) {
        activity.handleIndexedLong(index, (Long) longCall);
    }
}
