package com.selnovik.xuetang.api.converter;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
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
        // A bean may declare a field of its base class again (RedPointRemind.message): its own one is read.
        final Class<?> raw = TypeToken.get(type).getRawType();
        final Gson reader = gson.newBuilder().setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                for (Class<?> c = raw; f.getDeclaringClass().isAssignableFrom(raw) && c != f.getDeclaringClass(); c = c.getSuperclass()) {
                    try {
                        c.getDeclaredField(f.getName());
                        return true;
                    } catch (NoSuchFieldException e) {
                        // not declared here: look one class up
                    }
                }
                return false;
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        }).create();
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws java.io.IOException {
                try {
                    String json = ApiRequestHelper.getInstance().decryptResponse(value.string());
                    return json == null ? null : reader.fromJson(json, type);
                } finally {
                    value.close();
                }
            }
        };
    }
}
