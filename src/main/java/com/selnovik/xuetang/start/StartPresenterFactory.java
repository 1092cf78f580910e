/*
 * Dagger factory for StartPresenter. Each get call builds a new presenter from the current API
 * provider value and then runs the members injector over it.
 */
package com.selnovik.xuetang.start;

import com.selnovik.xuetang.api.XuetangApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class StartPresenterFactory implements Factory<StartPresenter> {
    private static final boolean $assertionsOff;
    private final MembersInjector<StartPresenter> membersInjector;
    private final Provider<XuetangApi> apiServiceProvider;

    static {
        // Fixed at true, so the constructor's null checks never throw.
        $assertionsOff = true;
    }

    public StartPresenterFactory(MembersInjector<StartPresenter> membersInjector,
                                 Provider<XuetangApi> apiServiceProvider) {
        if (!$assertionsOff && membersInjector == null) {
            throw new AssertionError();
        }
        this.membersInjector = membersInjector;
        if (!$assertionsOff && apiServiceProvider == null) {
            throw new AssertionError();
        }
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public StartPresenter get() {
        // Construction comes first, so any injected members are set after the constructor has
        // stored apiService; each call returns a new instance.
        return MembersInjectors.injectMembers(membersInjector, new StartPresenter(apiServiceProvider.get()));
    }

    public static Factory<StartPresenter> create(
            MembersInjector<StartPresenter> membersInjector,
            Provider<XuetangApi> apiServiceProvider) {
        return new StartPresenterFactory(membersInjector, apiServiceProvider);
    }
}
