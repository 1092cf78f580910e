package com.selnovik.xuetang.read;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Runnable that calls loadChapters on the BookDirectoryActivity it was created with.
 */
final class BookDirectoryLoadRunnable implements Runnable{
    private final BookDirectoryActivity activity;

    private BookDirectoryLoadRunnable(BookDirectoryActivity directoryActivity){
        activity = directoryActivity;
    }

    @Override
    @LambdaForm$Hidden
    public void run() {
        activity.loadChapters();
    }

    public static Runnable create(BookDirectoryActivity directoryActivity){
        return new BookDirectoryLoadRunnable(directoryActivity);
    }
}
