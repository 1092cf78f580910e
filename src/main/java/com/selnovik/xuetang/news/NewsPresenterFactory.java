/*
 * Builds NewsPresenter instances for Dagger. Each get() takes a XuetangApi from the provider,
 * passes it to the presenter constructor, and then runs the members injector on the new object
 * before returning it. The static create method builds the factory from these two collaborators.
 */
package com.selnovik.xuetang.news;

import com.selnovik.xuetang.api.XuetangApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory that builds a NewsPresenter and injects its members.
 */
public final class NewsPresenterFactory implements Factory<NewsPresenter> {
    private final MembersInjector<NewsPresenter> membersInjector;

    private final Provider<XuetangApi> apiServiceProvider;

    public NewsPresenterFactory(
            MembersInjector<NewsPresenter> membersInjector,
            Provider<XuetangApi> apiServiceProvider) {
        // These asserts run only when the JVM has assertions enabled. Otherwise a null argument is
        // stored without complaint.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public NewsPresenter get() {
        // Each call builds a new presenter, and no instance is cached here.
        return createPresenter();
    }


    public NewsPresenter createPresenter() {
        // The constructor runs first, then injectMembers applies the members injector to the new
        // instance, and that same object is returned.
        return MembersInjectors.injectMembers(
                membersInjector, new NewsPresenter(apiServiceProvider.get()));
    }

    public static Factory<NewsPresenter> create(
            MembersInjector<NewsPresenter> membersInjector,
            Provider<XuetangApi> apiServiceProvider) {
        return new NewsPresenterFactory(membersInjector, apiServiceProvider);
    }
}
