package com.selnovik.xuetang.api.converter;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selnovik.xuetang.api.ApiRequestHelper;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads the API's answers: the envelope {status, message, body} is opened (and its body
 * decrypted) by ApiRequestHelper.decryptResponse, then the result is read as the method's type.
 */
public class ResponseConverterFactory extends Converter.Factory {

    /** Beans keep the ad views shown beside them (community.News.mADView); no answer carries one. */
    private final Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return android.view.View.class.isAssignableFrom(f.getDeclaredClass());
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }).create();

    public static ResponseConverterFactory create() {
        return new ResponseConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws java.io.IOException {
                try {
                    String json = ApiRequestHelper.getInstance().decryptResponse(value.string());
                    return json == null ? null : gson.fromJson(json, type);
                } finally {
                    value.close();
                }
            }
        };
    }
}
