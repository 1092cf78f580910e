// Stand-in for OkRx (library not served): an OkGo request as an RxJava 1 Observable that runs on the io scheduler.
package com.lzy.okrx;

import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.request.BaseRequest;

import rx.Observable;
import rx.schedulers.Schedulers;

public class RxAdapter<T> implements CallAdapter<T, Observable<T>> {

    public static <T> RxAdapter<T> create() {
        return new RxAdapter<>();
    }

    @Override
    public Observable<T> adapt(final BaseRequest<?> request, final Converter<T> converter) {
        return Observable.<T>unsafeCreate(subscriber -> {
            CacheMode mode = request.getCacheMode();
            T cached = request.cached();
            // Only these two modes read the cache here, so IF_NONE_CACHE_REQUEST still goes to the
            // network when a result is cached, unlike OkGo.
            if (cached != null && mode == CacheMode.FIRST_CACHE_THEN_REQUEST) {
                subscriber.onNext(cached);
            }
            T result;
            try {
                result = request.fetch(converter);
            } catch (Exception e) {
                if (cached != null && mode == CacheMode.REQUEST_FAILED_READ_CACHE) {
                    subscriber.onNext(cached);
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(e);
                }
                return;
            }
            subscriber.onNext(result);
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io());
    }
}
