/*
 * Dagger members injector for StartActivity. Each injectMembers call takes a value from each of
 * its two providers and writes them straight into the activity's presenter and
 * visitorLoginPresenter fields.
 */
package com.selnovik.xuetang.start;

import com.selnovik.xuetang.visitorLogin.VisitorLoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartActivityMembersInjector implements MembersInjector<StartActivity> {
    private static final boolean $assertionsOff;
    private final Provider<StartPresenter> presenterProvider;
    private final Provider<VisitorLoginPresenter> loginPresenterProvider;

    static {
        // The flag is fixed at true, so the constructor's null checks never throw and the
        // providers are stored as given.
        $assertionsOff = true;
    }

    public StartActivityMembersInjector(Provider<StartPresenter> presenterProvider,
                                        Provider<VisitorLoginPresenter> loginPresenterProvider) {
        if (!$assertionsOff && presenterProvider == null) {
            throw new AssertionError();
        }
        this.presenterProvider = presenterProvider;
        if (!$assertionsOff && loginPresenterProvider == null) {
            throw new AssertionError();
        }
        this.loginPresenterProvider = loginPresenterProvider;
    }

    public static MembersInjector<StartActivity> create(
            Provider<StartPresenter> presenterProvider,
            Provider<VisitorLoginPresenter> loginPresenterProvider) {
        return new StartActivityMembersInjector(presenterProvider, loginPresenterProvider);
    }

    @Override
    public void injectMembers(StartActivity instance) {
        // A null activity is rejected before either provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // These are direct field writes, so both fields cannot be private in StartActivity;
        // presenter is set before visitorLoginPresenter.
        instance.presenter = presenterProvider.get();
        instance.visitorLoginPresenter = loginPresenterProvider.get();
    }
}
