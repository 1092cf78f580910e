package com.selnovik.advertlibrary.http;

/**
 * Service factory used by ApiFactory; RetrofitClient does the work.
 */
public class RestApi extends RetrofitClient {

    private static RestApi instance;

    public static synchronized RestApi getInstance() {
        if (instance == null) instance = new RestApi();
        return instance;
    }

    public <T> T create(String url, Class<T> service) {
        return createService(url, service);
    }
}
