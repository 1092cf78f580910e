/*
 * Builds Retrofit service proxies over a fresh OkHttp client, with Gson parsing, RxJava call
 * adaptation and callbacks posted to the main looper. getInstance lazily creates one shared
 * instance, though the public constructor still allows separate ones.
 */
package com.selnovik.advertlibrary.http;

import com.selnovik.xuetang.api.DebugUrlInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 初始化retrofit的各种配置
 */
public class RetrofitClient {

    private static RetrofitClient instance;

    public static boolean isDebug = false;

    public RetrofitClient() {

    }

    /**
     * The class lock stops two threads from both seeing null and creating two instances.
     */
    public synchronized static RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    private Retrofit createRetrofit(String url) {
        return new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(createOkHttpClient())
                // Callbacks reach the main thread, as Retrofit delivers them on Android.
                .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                .build();
    }


    /**
     * Nothing is cached here: each call builds a new Retrofit and a new OkHttpClient, so repeated
     * calls each pay that setup cost.
     */
    public <T> T createService(String url, Class<T> service) {
        return createRetrofit(url).create(service);
    }

    /**
     * 创建okHttp客户端
     */
    OkHttpClient createOkHttpClient() {
        // Interceptors run in the order they are added, so CacheInterceptor sees the request first
        // and its chain.proceed hands it to DebugUrlInterceptor. Only the connect timeout is set,
        // to 6 seconds.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new CacheInterceptor())
                .addInterceptor(new DebugUrlInterceptor())
                .connectTimeout(6, TimeUnit.SECONDS);
        return builder.build();
    }
}
