/*
 * Defers a call to BookDirectoryActivity.setRefreshing, with a boolean fixed when the runnable is
 * made, so the call can be posted and run later.
 */
package com.selnovik.xuetang.read;


final class BookDirectoryAccessRunnable implements Runnable{
    private final BookDirectoryActivity activity;
    private final boolean flag;

    private BookDirectoryAccessRunnable(BookDirectoryActivity directoryActivity, boolean loadOk){
        activity = directoryActivity;
        flag = loadOk;
    }

    @Override
    public void run() {
        activity.setRefreshing(flag);
    }

    /**
     * The constructor is private, so this is the only way to build one; every run passes the same
     * flag.
     */
    public static Runnable create(BookDirectoryActivity directoryActivity, boolean loadOk){
        return new BookDirectoryAccessRunnable(directoryActivity, loadOk);
    }
}
