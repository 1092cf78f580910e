/*
 * Creates VisitorLoginPresenter instances for Dagger. Each get takes a fresh XuetangApi from the
 * provider, constructs a new presenter, and runs the members injector on it before returning it.
 */
package com.selnovik.xuetang.visitorLogin;

import com.selnovik.xuetang.api.XuetangApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VisitorLoginPresenterFactory implements Factory<VisitorLoginPresenter> {
    private final MembersInjector<VisitorLoginPresenter> visitorLoginMembersInjector;

    private final Provider<XuetangApi> apiServiceProvider;

    /**
     * Fixed to true in the static block, so the constructor's null checks never throw.
     */
    private static final boolean assertionsOff;

    static {
        assertionsOff = true;
    }

    public VisitorLoginPresenterFactory(
            MembersInjector<VisitorLoginPresenter> visitorLoginMembersInjector, Provider<XuetangApi> apiServiceProvider) {
        if (!assertionsOff && visitorLoginMembersInjector == null) {
            throw new AssertionError();
        }
        this.visitorLoginMembersInjector = visitorLoginMembersInjector;
        if (!assertionsOff && apiServiceProvider == null) {
            throw new AssertionError();
        }
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public VisitorLoginPresenter get() {
        // No caching: two calls return two distinct presenters; with the no-op injector the
        // component passes, injectMembers just returns the new instance.
        return MembersInjectors.injectMembers(
                visitorLoginMembersInjector, new VisitorLoginPresenter(apiServiceProvider.get()));
    }

    /**
     * Static factory used by DaggerVisitorLoginComponent; it only wraps the arguments and performs
     * no checks of its own.
     */
    public static Factory<VisitorLoginPresenter> create(
            MembersInjector<VisitorLoginPresenter> visitorLoginMembersInjector, Provider<XuetangApi> apiServiceProvider) {
        return new VisitorLoginPresenterFactory(visitorLoginMembersInjector, apiServiceProvider);
    }
}
