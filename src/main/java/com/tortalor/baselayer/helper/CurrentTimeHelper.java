package com.tortalor.baselayer.helper;

import com.tortalor.baselayer.prefs.ReadPrefs;

import rx.Observable;

/**
 * The current time corrected by the server offset that the start screen stored.
 */
public class CurrentTimeHelper {

    private static CurrentTimeHelper instance;

    private CurrentTimeHelper() {
    }

    public static CurrentTimeHelper getInstance() {
        synchronized (CurrentTimeHelper.class) {
            if (instance == null) instance = new CurrentTimeHelper();
        }
        return instance;
    }

    /**
     * Emits the corrected time once when subscribed, then the transformer is applied.
     */
    public Observable<Long> observeCurrentTime(Observable.Transformer<Long, Long> transformer) {
        return Observable.fromCallable(() -> System.currentTimeMillis() + ReadPrefs.getInstance().getTimeOffset())
                .compose(transformer);
    }
}
