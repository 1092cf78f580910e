/*
 * Fills the presenter field of a ReadRecommendActivity from a Provider. ReadRecommendComponentImpl
 * builds this injector through create during initialize and runs injectMembers from its inject
 * method.
 */
package com.selnovik.xuetang.recommend;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ReadRecommendActivityMembersInjector implements MembersInjector<ReadRecommendActivity> {
    private static final boolean assertionsDisabled = true;
    private final Provider<ReadRecommendPresenter> presenterProvider;

    public ReadRecommendActivityMembersInjector(Provider<ReadRecommendPresenter> presenterProvider) {
        if (!assertionsDisabled && presenterProvider == null) throw new AssertionError();
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(ReadRecommendActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked again on each call. With ReadRecommendPresenterFactory behind it,
        // each injected activity gets a newly built presenter.
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<ReadRecommendActivity> create(Provider<ReadRecommendPresenter> presenterProvider) {
        return new ReadRecommendActivityMembersInjector(presenterProvider);
    }
}
