package com.selnovik.xuetang.api;

import com.selnovik.xuetang.dataStore.AppSettingsStore;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends every request to the debug server once a debug URL is stored in AppSettingsStore: the
 * scheme, host and port become the debug URL's, the path and query stay. Every HTTP client of the
 * app adds it.
 */
public class DebugUrlInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        AppSettingsStore settings = AppSettingsStore.getInstance();
        HttpUrl debugUrl = settings.hasDebugUrl() ? HttpUrl.parse(settings.getDebugUrl()) : null;
        if (debugUrl == null) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url().newBuilder()
                .scheme(debugUrl.scheme())
                .host(debugUrl.host())
                .port(debugUrl.port())
                .build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
