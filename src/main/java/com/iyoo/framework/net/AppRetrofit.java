package com.iyoo.framework.net;

import com.selnovik.xuetang.api.DebugUrlInterceptor;
import com.selnovik.xuetang.api.converter.ResponseConverterFactory;
import com.selnovik.xuetang.dataStore.AppSettingsStore;

import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * The Retrofit client of api.MobileApi. Its requests go to the app's server setting: a request
 * tagged with a Domain-Name header first gets that domain's host, then DebugUrlInterceptor moves
 * every request to the debug URL once one is stored. The answers are read as the app's other API
 * reads them.
 */
public class AppRetrofit {

    private static AppRetrofit instance;

    private final Retrofit retrofit;

    private AppRetrofit() {
        OkHttpClient client = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder())
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new DebugUrlInterceptor())
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(AppSettingsStore.getInstance().getDebugUrl())
                .client(client)
                .addConverterFactory(ResponseConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public static synchronized AppRetrofit getInstance() {
        if (instance == null) {
            instance = new AppRetrofit();
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    public <T> T createService(Class<T> service) {
        return create(service);
    }

    public <T> T createApi(Class<T> service) {
        return create(service);
    }

    public <T> T createBookService(Class<T> service) {
        return create(service);
    }

    public <T> T createChapterService(Class<T> service) {
        return create(service);
    }
}
