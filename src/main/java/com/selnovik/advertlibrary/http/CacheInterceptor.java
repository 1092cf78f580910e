/*
 * Makes every request skip any cached copy and go to the network, then marks the response as
 * publicly cacheable for one hour by replacing its caching headers.
 */
package com.selnovik.advertlibrary.http;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Response;

public class CacheInterceptor implements Interceptor {

    private static final int CACHE_TIME = 60 * 60; // 缓存1小时

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request().newBuilder()
                .cacheControl(CacheControl.FORCE_NETWORK)
                .build());
        return originalResponse.newBuilder().removeHeader("Pragma").header(
                "Cache-Control", "public, max-age=" + CACHE_TIME)
                .build();
    }
}
