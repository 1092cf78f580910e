package com.selnovik.xuetang.read;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Runnable that calls showCopyrightDialog on the activity given to create, each time it runs.
 */
final class ReadActivityStartRunnable implements Runnable{
    private final ReadActivity activity;

    private ReadActivityStartRunnable(ReadActivity readActivity){
        activity = readActivity;
    }

    @Override
    @LambdaForm$Hidden
    public void run() {
        activity.showCopyrightDialog();
    }

    public static Runnable create(ReadActivity readActivity){
        return new ReadActivityStartRunnable(readActivity);
    }
}
