package com.tortalor.baselayer.rx;

import com.selnovik.xuetang.api.DebugUrlInterceptor;
import com.tortalor.baselayer.prefs.ReadPrefs;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Streams that need the network.
 */
public class RxHelper {

    private static RxHelper instance;

    private RxHelper() {
    }

    public static RxHelper getInstance() {
        synchronized (RxHelper.class) {
            if (instance == null) instance = new RxHelper();
        }
        return instance;
    }

    /**
     * The server's current time in milliseconds, read from the Date header of the app server's
     * answer. When the server cannot be reached the local time is emitted instead. Emits once, on
     * the main thread, then the transformer is applied.
     */
    public Observable<Long> serverTime(Observable.Transformer<Long, Long> transformer) {
        return Observable.fromCallable(this::readServerTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(transformer);
    }

    private Long readServerTime() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new DebugUrlInterceptor())
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder().url(ReadPrefs.getInstance().getApiHost()).head().build();
        try (Response response = client.newCall(request).execute()) {
            Date date = response.headers().getDate("Date");
            if (date != null) return date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return System.currentTimeMillis();
    }
}
