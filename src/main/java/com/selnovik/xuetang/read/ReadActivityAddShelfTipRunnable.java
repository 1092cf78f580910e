/*
 * Wraps ReadActivity.showAddShelfTip as a Runnable, so whatever posts or runs it shows the tip on
 * the captured activity.
 */
package com.selnovik.xuetang.read;

final class ReadActivityAddShelfTipRunnable implements Runnable {
    private final ReadActivity activity;

    private ReadActivityAddShelfTipRunnable(ReadActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(ReadActivity activity) {
        return new ReadActivityAddShelfTipRunnable(activity);
    }

    @Override
    public void run() {
        activity.showAddShelfTip();
    }
}
