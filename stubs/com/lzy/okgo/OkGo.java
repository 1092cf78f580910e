// Stand-in for OkGo 2 (library not served): global settings and the shared OkHttpClient; requests go out through OkHttp.
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {

    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final OkGo INSTANCE = new OkGo();
    private static OkHttpClient client;

    private long connectTimeout = 60000L;
    private long readTimeout = 60000L;
    private long writeTimeout = 60000L;
    private CacheMode cacheMode = CacheMode.DEFAULT;
    private long cacheTime = -1L;
    private int retryCount = 3;

    public static OkGo getInstance() {
        return INSTANCE;
    }

    /**
     * This stub does not keep the application, unlike OkGo, which stores it for later use.
     */
    public static void init(Application app) {
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /** The one OkHttpClient that every OkGo and OkRx request goes through. */
    public static synchronized OkHttpClient client() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(INSTANCE.connectTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(INSTANCE.readTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(INSTANCE.writeTimeout, TimeUnit.MILLISECONDS);
            // The app's one host rewrite (its server setting) applies to these requests too.
            builder.addInterceptor(new com.selnovik.xuetang.api.DebugUrlInterceptor());
            client = builder.build();
        }
        return client;
    }

    private OkGo rebuild() {
        synchronized (OkGo.class) {
            client = null;
        }
        return this;
    }

    public OkGo setConnectTimeout(long millis) {
        connectTimeout = millis;
        return rebuild();
    }

    public OkGo setReadTimeOut(long millis) {
        readTimeout = millis;
        return rebuild();
    }

    public OkGo setWriteTimeOut(long millis) {
        writeTimeout = millis;
        return rebuild();
    }

    public OkGo setCacheMode(CacheMode mode) {
        cacheMode = mode;
        return this;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    /** Milliseconds a cached response stays usable; negative: forever. */
    public OkGo setCacheTime(long millis) {
        cacheTime = millis;
        return this;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    /** No certificates given: the platform's trusted certificates stay in use. */
    public OkGo setCertificates(InputStream... certificates) {
        // This stub ignores the given certificates, unlike OkGo, which builds its SSL trust from
        // them.
        return this;
    }

    public OkGo setRetryCount(int count) {
        retryCount = count;
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void cancelTag(Object tag) {
        for (Call call : client().dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : client().dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }
}
