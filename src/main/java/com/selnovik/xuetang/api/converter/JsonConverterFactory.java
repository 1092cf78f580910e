package com.selnovik.xuetang.api.converter;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Reads plain JSON answers (no envelope) with Gson.
 */
public class JsonConverterFactory {

    public static Converter.Factory create() {
        return GsonConverterFactory.create();
    }
}
