package com.selnovik.xuetang.base;

import com.selnovik.xuetang.api.XuetangApi;

import javax.inject.Singleton;

import dagger.Component;

/**
 * Application-wide bindings that the screen components depend on.
 */
@Singleton
@Component(modules = NetworkModule.class)
public interface AppComponent {

    XuetangApi getApiService();
}
