/*
 * Dagger factory for LoginRegisterPresenter. get delegates to newPresenter, which constructs a
 * presenter around an XuetangApi taken from apiProvider and then runs the stored MembersInjector
 * on it. Nothing is cached, so every get call yields a new presenter.
 */
package com.selnovik.xuetang.loginRegist;

import com.selnovik.xuetang.api.XuetangApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PresenterProviderFactory implements Factory<LoginRegisterPresenter> {
    /**
     * The MembersInjector that newPresenter applies to each presenter it builds.
     */
    private final MembersInjector<LoginRegisterPresenter> presenterProvider;
    private final Provider<XuetangApi> apiProvider;

    @Override
    public LoginRegisterPresenter get() {
        return newPresenter();
    }

    public PresenterProviderFactory(MembersInjector<LoginRegisterPresenter> paramMembersInjector, Provider<XuetangApi> paramProvider) {
        if (!assertionsDisabled && paramMembersInjector == null) {
            throw new AssertionError();
        } else {
            this.presenterProvider = paramMembersInjector;
            if (!assertionsDisabled && paramProvider == null) {
                throw new AssertionError();
            } else {
                this.apiProvider = paramProvider;
            }
        }
    }

    public LoginRegisterPresenter newPresenter() {
        // MembersInjectors.injectMembers runs the injector on the new instance and returns that
        // same instance, so injection completes before the presenter is handed out.
        return MembersInjectors.injectMembers(this.presenterProvider, new LoginRegisterPresenter(this.apiProvider.get()));
    }

    public static Factory<LoginRegisterPresenter> create(MembersInjector<LoginRegisterPresenter> paramMembersInjector, Provider<XuetangApi> paramProvider) {
        return new PresenterProviderFactory(paramMembersInjector, paramProvider);
    }

    private static final boolean assertionsDisabled = true;
}
