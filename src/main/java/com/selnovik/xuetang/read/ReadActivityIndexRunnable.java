/*
 * Binds an int at creation and, when run, passes it to ReadActivity.handleIndex.
 */
package com.selnovik.xuetang.read;

final class ReadActivityIndexRunnable implements Runnable {
    private final ReadActivity activity;
    /**
     * Final, so every run of one instance delivers the same index; another index needs another
     * runnable.
     */
    private final int index;

    private ReadActivityIndexRunnable(ReadActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    public static Runnable create(ReadActivity activity, int index) {
        return new ReadActivityIndexRunnable(activity, index);
    }

    @Override
    public void run() {
        activity.handleIndex(index);
    }
}
