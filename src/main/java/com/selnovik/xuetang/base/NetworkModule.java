/*
 * Dagger module that supplies one OkHttpClient and the XuetangApi made from it. The client has
 * 20-second connect, read and write timeouts, the app's DNS resolver and two interceptors.
 * DaggerAppComponent caches both objects after their first creation.
 */
package com.selnovik.xuetang.base;

import com.selnovik.xuetang.api.DebugUrlInterceptor;
import com.selnovik.xuetang.api.DnsResolver;
import com.selnovik.xuetang.api.LoggingInterceptor;
import com.selnovik.xuetang.api.XuetangApi;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;

/**
 * The HTTP client of the app's API and the API built on it.
 */
@Module
public class NetworkModule {

    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient() {
        // Interceptors run in the order they are added. The debug URL rewrite therefore runs
        // before logging, and the log shows the address the request actually goes to.
        return new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .dns(DnsResolver.getInstance(BaseApplication.getContext()))
                .addInterceptor(new DebugUrlInterceptor())
                .addInterceptor(new LoggingInterceptor("XuetangApi"))
                .build();
    }

    @Provides
    @Singleton
    public XuetangApi provideApiService(OkHttpClient client) {
        // Receives the client from provideOkHttpClient, so API calls use its timeouts, DNS and
        // interceptors.
        return XuetangApi.getInstance(client);
    }
}
