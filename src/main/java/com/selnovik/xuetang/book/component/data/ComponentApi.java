package com.selnovik.xuetang.book.component.data;

import com.google.gson.Gson;
import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.base.NetworkModule;
import com.selnovik.xuetang.dataStore.AppSettingsStore;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Requests of the component screens to the app server, made as the program's presenters make
 * theirs: the common parameters plus the call's own go to JSON, which is encrypted when the
 * server's config asks for it and signed for the given version; the request goes through the
 * app's HTTP client and its answer is decoded by ApiRequestHelper and read into the type the
 * caller names. Results arrive on the main thread.
 */
public final class ComponentApi {

    interface Service {
        @GET
        Observable<ResponseBody> get(@Url String path, @Query("version") String version,
                                     @Query("timestamp") String timestamp, @Query("salt") String salt,
                                     @Query("data") String data, @Query("sign") String sign);

        @POST
        Observable<ResponseBody> post(@Url String path, @Query("version") String version,
                                      @Query("timestamp") String timestamp, @Query("salt") String salt,
                                      @Query("data") String data, @Query("sign") String sign);
    }

    private static Service service;

    private ComponentApi() {
    }

    private static synchronized Service service() {
        if (service == null) {
            service = new Retrofit.Builder()
                    .client(new NetworkModule().provideOkHttpClient())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .baseUrl(AppSettingsStore.getInstance().getDebugUrl())
                    .build()
                    .create(Service.class);
        }
        return service;
    }

    /**
     * Builds a parameter map from key, value pairs; values are sent as text, null ones are left
     * out (as the program's JSON leaves them out).
     */
    public static Map<String, String> params(Object... keyValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                map.put(String.valueOf(keyValues[i]), String.valueOf(keyValues[i + 1]));
            }
        }
        return map;
    }

    /**
     * GET /api-mobile/api/{api}.
     */
    public static <T> Observable<T> get(String api, String version, Map<String, String> params, Type type) {
        return send(false, api, version, params, type);
    }

    /**
     * POST /api-mobile/api/{api}.
     */
    public static <T> Observable<T> post(String api, String version, Map<String, String> params, Type type) {
        return send(true, api, version, params, type);
    }

    @SuppressWarnings("unchecked")
    private static <T> Observable<T> send(boolean post, String api, String version, Map<String, String> params, Type type) {
        ApiRequestHelper helper = ApiRequestHelper.getInstance();
        String timestamp = helper.currentTimestamp();
        HashMap<String, String> map = helper.buildCommonParams();
        if (params != null) {
            map.putAll(params);
        }
        String content = helper.encryptIfNeeded(api, new Gson().toJson(map));
        String sign;
        switch (version) {
            case ApiRequestHelper.V2:
                sign = helper.signVersion2(api, timestamp, content);
                break;
            case ApiRequestHelper.V3:
                sign = helper.signVersion3(api, timestamp, content);
                break;
            case ApiRequestHelper.V4:
                sign = helper.signVersion4(api, timestamp, content);
                break;
            case ApiRequestHelper.V5:
                sign = helper.signVersion5(api, timestamp, content);
                break;
            default:
                sign = helper.signVersion1(api, timestamp, content);
                break;
        }
        String path = "/api-mobile/api/" + api;
        Observable<ResponseBody> call = post
                ? service().post(path, version, timestamp, helper.nonce, content, sign)
                : service().get(path, version, timestamp, helper.nonce, content, sign);
        return call.map(body -> {
            try {
                String json = helper.decryptResponse(body.string());
                return json == null ? null : (T) new Gson().fromJson(json, type);
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            } finally {
                body.close();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
