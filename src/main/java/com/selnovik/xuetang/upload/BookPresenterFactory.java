/*
 * Dagger factory for BookPresenter. Each get takes an API from the provider, builds a new
 * presenter and runs the members injector on it before returning it.
 */
package com.selnovik.xuetang.upload;

import com.selnovik.xuetang.api.XuetangApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new BookPresenter on every get, with the API from its provider.
 */
public final class BookPresenterFactory implements Factory<BookPresenter> {
    private final MembersInjector<BookPresenter> membersInjector;
    private final Provider<XuetangApi> apiServiceProvider;

    public BookPresenterFactory(MembersInjector<BookPresenter> membersInjector, Provider<XuetangApi> apiServiceProvider) {
        this.membersInjector = membersInjector;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public BookPresenter get() {
        // The injector runs on the already built instance, so any field injection follows
        // construction. DaggerBookShareComponent passes a no-op injector here.
        return MembersInjectors.injectMembers(membersInjector, new BookPresenter(apiServiceProvider.get()));
    }

    public static Factory<BookPresenter> create(MembersInjector<BookPresenter> membersInjector, Provider<XuetangApi> apiServiceProvider) {
        return new BookPresenterFactory(membersInjector, apiServiceProvider);
    }
}
