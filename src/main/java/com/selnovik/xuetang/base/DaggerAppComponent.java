/*
 * Implements AppComponent over a NetworkModule. The constructor wraps the module's two provide
 * methods in DoubleCheck providers, and the API provider asks the client provider for its client.
 * As a result, the first getApiService builds the client and then the API, and later calls return
 * that same API. The Builder falls back to a new NetworkModule when none is given.
 */
package com.selnovik.xuetang.base;

import com.selnovik.xuetang.api.XuetangApi;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Builds the AppComponent from its NetworkModule. The client and the API are each made once, on
 * first use.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Every getApiService call goes through this provider, so the API it caches is shared
     * app-wide.
     */
    private Provider<XuetangApi> apiServiceProvider;

    private DaggerAppComponent(Builder builder) {
        final NetworkModule module = builder.networkModule;
        // DoubleCheck calls the wrapped provider once and then returns the stored value, guarding
        // that first call against concurrent callers.
        final Provider<OkHttpClient> clientProvider = DoubleCheck.provider(new Provider<OkHttpClient>() {
            @Override
            public OkHttpClient get() {
                // A null client from the module throws NullPointerException with this message
                // instead of being cached.
                return Preconditions.checkNotNull(module.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
            }
        });
        this.apiServiceProvider = DoubleCheck.provider(new Provider<XuetangApi>() {
            @Override
            public XuetangApi get() {
                return Preconditions.checkNotNull(module.provideApiService(clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
            }
        });
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public XuetangApi getApiService() {
        return apiServiceProvider.get();
    }

    public static final class Builder {
        private NetworkModule networkModule;

        private Builder() {
        }

        public AppComponent build() {
            if (networkModule == null) {
                networkModule = new NetworkModule();
            }
            return new DaggerAppComponent(this);
        }

        public Builder networkModule(NetworkModule networkModule) {
            // A null module is rejected at once, so build never sees null from this path.
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }
    }
}
