/*
 * Wraps BookDirectoryActivity.loadChapters in a Runnable so the chapter load can be posted or
 * scheduled instead of run at once.
 */
package com.selnovik.xuetang.read;


final class BookDirectoryLoadRunnable implements Runnable{
    private final BookDirectoryActivity activity;

    private BookDirectoryLoadRunnable(BookDirectoryActivity directoryActivity){
        activity = directoryActivity;
    }

    @Override
    public void run() {
        activity.loadChapters();
    }

    /**
     * Each call returns a new runnable bound to the given activity.
     */
    public static Runnable create(BookDirectoryActivity directoryActivity){
        return new BookDirectoryLoadRunnable(directoryActivity);
    }
}
