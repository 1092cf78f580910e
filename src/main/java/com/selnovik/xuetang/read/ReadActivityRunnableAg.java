package com.selnovik.xuetang.read;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Runnable that calls reloadChapters on the captured activity each time it runs.
 */
final class ReadActivityRunnableAg implements Runnable{
    private final ReadActivity activity;

    private ReadActivityRunnableAg(ReadActivity readActivity){
        activity = readActivity;
    }

    @Override
    @LambdaForm$Hidden
    public void run() {
        activity.reloadChapters();
    }

    public static Runnable create(ReadActivity readActivity){
        return new ReadActivityRunnableAg(readActivity);
    }
}
