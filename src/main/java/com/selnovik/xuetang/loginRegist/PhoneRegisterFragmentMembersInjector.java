/*
 * Dagger members injector for PhoneRegisterFragment. It keeps a LoginRegisterPresenter provider,
 * and each injectMembers call stores the provider's result in the fragment's loginPresenter field.
 * A null fragment gets a NullPointerException and the provider is left untouched.
 */
package com.selnovik.xuetang.loginRegist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneRegisterFragmentMembersInjector implements MembersInjector<PhoneRegisterFragment> {
    private final Provider<LoginRegisterPresenter> presenterProvider;

    public PhoneRegisterFragmentMembersInjector(Provider<LoginRegisterPresenter> paramProvider) {
        if (!assertionsDisabled && paramProvider == null) {
            throw new AssertionError();
        } else {
            this.presenterProvider = paramProvider;
        }
    }

    public static MembersInjector<PhoneRegisterFragment> create(Provider<LoginRegisterPresenter> paramProvider) {
        return new PhoneRegisterFragmentMembersInjector(paramProvider);
    }

    @Override
    public void injectMembers(PhoneRegisterFragment paramPhoneRegisterFragment) {
        if (paramPhoneRegisterFragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The provider is queried once per call, so injecting the same fragment twice replaces
            // loginPresenter with whatever the second get returns.
            paramPhoneRegisterFragment.loginPresenter = this.presenterProvider.get();
        }
    }

    private static final boolean assertionsDisabled = true;
}
