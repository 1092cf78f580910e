/*
 * Creates ReadRecommendPresenter instances for injection. Each get builds a new presenter from the
 * XuetangApi returned by the provider, then runs the given members injector on it.
 * ReadRecommendComponentImpl passes a no-op injector, so the constructor argument is the
 * presenter's only dependency.
 */
package com.selnovik.xuetang.recommend;

import com.selnovik.xuetang.api.XuetangApi;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ReadRecommendPresenterFactory implements Factory {
    private static final boolean assertionsDisabled = true;
    private final MembersInjector<ReadRecommendPresenter> membersInjector;
    private final Provider<XuetangApi> apiClientProvider;

    public ReadRecommendPresenterFactory(MembersInjector<ReadRecommendPresenter> membersInjector,
                                         Provider<XuetangApi> apiClientProvider) {
        if (!assertionsDisabled && membersInjector == null) {
            throw new AssertionError();
        }
        this.membersInjector = membersInjector;
        if (!assertionsDisabled && apiClientProvider == null) {
            throw new AssertionError();
        }
        this.apiClientProvider = apiClientProvider;
    }

    /**
     * Builds a new presenter on every call and caches none. The API provider is queried each time,
     * so a null service from the AppComponent fails here.
     */
    public ReadRecommendPresenter providePresenter() {
        return MembersInjectors.injectMembers(
                membersInjector, new ReadRecommendPresenter(apiClientProvider.get()));
    }

    @Override
    public Object get() {
        return providePresenter();
    }

    /**
     * Static entry point that ReadRecommendComponentImpl.initialize uses in place of the
     * constructor.
     */
    public static Factory<ReadRecommendPresenter> create(
            MembersInjector<ReadRecommendPresenter> membersInjector,
            Provider<XuetangApi> apiClientProvider) {
        return new ReadRecommendPresenterFactory(membersInjector, apiClientProvider);
    }
}
