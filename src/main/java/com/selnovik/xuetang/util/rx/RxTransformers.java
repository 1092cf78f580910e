/*
 * Builds the two scheduler chains used with compose. Both subscribe on the io scheduler,
 * resubscribe on error through RetryWithDelay(3, 3000), and deliver on the main thread. The
 * loading variant also shows a LoadingView on subscribe and hides it on terminate.
 */
package com.selnovik.xuetang.util.rx;

import android.support.annotation.NonNull;

import com.selnovik.xuetang.api.RetryWithDelay;
import com.selnovik.xuetang.base.LoadingView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxTransformers {

    @NonNull
    public static <T> Observable.Transformer<T, T> networkTransformer() {
        return NetworkTransformer.getInstance();
    }

    static Observable applyNetworkSchedulers(Observable observable) {
        return observable.subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread());
    }

    @NonNull
    public static <T> Observable.Transformer<T, T> loadingTransformer(LoadingView view) {
        return LoadingTransformer.create(view);
    }

    /**
     * doOnSubscribe sits below subscribeOn, so showLoading runs on the subscribing thread.
     * doOnTerminate sits below retryWhen and observeOn, so hideLoading runs once on the main
     * thread, after retries end.
     */
    static Observable applyLoadingSchedulers(LoadingView view, Observable observable) {
        return observable.subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(ShowLoadingAction.create(view))
                .doOnTerminate(HideLoadingAction.create(view));
    }
}
