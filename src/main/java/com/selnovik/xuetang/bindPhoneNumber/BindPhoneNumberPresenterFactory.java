/*
 * Dagger factory for BindPhoneNumberPresenter. Each get builds a new presenter from the provided
 * XuetangApi, then runs the members injector on it before returning it.
 */
package com.selnovik.xuetang.bindPhoneNumber;

import com.selnovik.xuetang.api.XuetangApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BindPhoneNumberPresenterFactory
        implements Factory<BindPhoneNumberPresenter> {
    private final MembersInjector<BindPhoneNumberPresenter> presenterInjector;
    private final Provider<XuetangApi> apiProvider;

    public BindPhoneNumberPresenterFactory(
            MembersInjector<BindPhoneNumberPresenter> presenterInjector,
            Provider<XuetangApi> apiProvider) {
        assert presenterInjector != null;
        this.presenterInjector = presenterInjector;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    @Override
    public BindPhoneNumberPresenter get() {
        // Nothing is cached, so every call yields a distinct presenter.
        return createPresenter();
    }

    public BindPhoneNumberPresenter createPresenter() {
        // Constructor injection happens first and member injection second, so injected fields are
        // set after the constructor has run.
        return MembersInjectors.injectMembers(
                presenterInjector, new BindPhoneNumberPresenter(apiProvider.get()));
    }

    public static Factory<BindPhoneNumberPresenter> create(
            MembersInjector<BindPhoneNumberPresenter> presenterInjector,
            Provider<XuetangApi> apiProvider) {
        return new BindPhoneNumberPresenterFactory(presenterInjector, apiProvider);
    }
}
