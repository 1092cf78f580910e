/*
 * Dagger members injector for PhoneLoginFragment. Each injectMembers call asks the stored
 * LoginRegisterPresenter provider for a presenter and writes it into the fragment's presenter
 * field. A null fragment is rejected with a NullPointerException before the provider is called.
 */
package com.selnovik.xuetang.loginRegist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneLoginFragmentMembersInjector implements MembersInjector<PhoneLoginFragment> {
    private final Provider<LoginRegisterPresenter> presenterProvider;

    public PhoneLoginFragmentMembersInjector(Provider<LoginRegisterPresenter> paramProvider) {
        if (!assertionsDisabled && paramProvider == null) {
            throw new AssertionError();
        } else {
            this.presenterProvider = paramProvider;
        }
    }

    public static MembersInjector<PhoneLoginFragment> create(Provider<LoginRegisterPresenter> paramProvider) {
        return new PhoneLoginFragmentMembersInjector(paramProvider);
    }

    @Override
    public void injectMembers(PhoneLoginFragment paramPhoneLoginFragment) {
        if (paramPhoneLoginFragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // get() runs on every injection, so whether fragments share one presenter is decided
            // by the provider, not here.
            paramPhoneLoginFragment.presenter = this.presenterProvider.get();
        }
    }

    private static final boolean assertionsDisabled = true;
}
