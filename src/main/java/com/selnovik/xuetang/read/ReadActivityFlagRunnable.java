/*
 * Binds a boolean at creation and, when run, passes it to ReadActivity.handleAddToShelf.
 */
package com.selnovik.xuetang.read;

final class ReadActivityFlagRunnable implements Runnable {
    private final ReadActivity activity;
    /**
     * Final, so a runnable always reports the value it was built with; a different value needs a
     * new instance.
     */
    private final boolean flag;

    private ReadActivityFlagRunnable(ReadActivity activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    public static Runnable create(ReadActivity activity, boolean flag) {
        return new ReadActivityFlagRunnable(activity, flag);
    }

    @Override
    public void run() {
        activity.handleAddToShelf(flag);
    }
}
