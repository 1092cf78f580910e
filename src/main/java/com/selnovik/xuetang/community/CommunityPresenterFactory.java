/*
 * Builds CommunityPresenter instances for dependency injection. Each get constructs a fresh
 * presenter from the API provider's current value and then runs the member injector on it before
 * returning it.
 */
package com.selnovik.xuetang.community;

import com.selnovik.xuetang.api.XuetangApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CommunityPresenterFactory implements Factory<CommunityPresenter> {
    private final Provider<XuetangApi> apiServiceProvider;
    private final MembersInjector<CommunityPresenter> presenterProvider;

    @Override
    public CommunityPresenter get() {
        // Nothing is cached here, so every call yields a separate presenter.
        return newInstance();
    }

    public CommunityPresenterFactory(MembersInjector<CommunityPresenter> presenterProvider, Provider<XuetangApi> apiServiceProvider) {
        // These assert checks run only when assertions are enabled; otherwise nulls are stored as
        // given.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
    }

    public CommunityPresenter newInstance() {
        return MembersInjectors.injectMembers(this.presenterProvider, new CommunityPresenter(apiServiceProvider.get()));
    }

    public static Factory<CommunityPresenter> create(MembersInjector<CommunityPresenter> presenterProvider, Provider<XuetangApi> apiServiceProvider) {
        return new CommunityPresenterFactory(presenterProvider, apiServiceProvider);
    }
}
