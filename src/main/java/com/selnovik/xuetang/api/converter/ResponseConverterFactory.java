package com.selnovik.xuetang.api.converter;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.selnovik.xuetang.api.ApiRequestHelper;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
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
    private static final ExclusionStrategy SKIP_VIEWS = new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return android.view.View.class.isAssignableFrom(f.getDeclaredClass());
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    };

    /**
     * A bean may declare a field of its base class again (RedPointRemind.message, BannerBean.status):
     * wherever such a bean stands in an answer, its own field is read and the base one left out.
     */
    private static final TypeAdapterFactory OWN_FIELDS = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            final Class<?> raw = type.getRawType();
            boolean hides = false;
            for (Class<?> c = raw.getSuperclass(); c != null && !hides; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    hides |= !Modifier.isStatic(field.getModifiers()) && redeclared(raw, c, field.getName());
                }
            }
            if (!hides) {
                return null;
            }
            return new GsonBuilder().setExclusionStrategies(SKIP_VIEWS, new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    return f.getDeclaringClass().isAssignableFrom(raw) && redeclared(raw, f.getDeclaringClass(), f.getName());
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }
            }).create().getAdapter(type);
        }
    };

    private final Gson gson = new GsonBuilder().setExclusionStrategies(SKIP_VIEWS).registerTypeAdapterFactory(OWN_FIELDS).create();

    /** Whether a class from raw up to (not including) its base class declaring declares the field name again. */
    private static boolean redeclared(Class<?> raw, Class<?> declaring, String name) {
        for (Class<?> c = raw; c != null && c != declaring; c = c.getSuperclass()) {
            try {
                c.getDeclaredField(name);
                return true;
            } catch (NoSuchFieldException e) {
                // not declared here: look one class up
            }
        }
        return false;
    }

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
