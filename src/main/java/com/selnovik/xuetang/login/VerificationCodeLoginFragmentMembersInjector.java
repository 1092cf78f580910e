/*
 * Gives a VerificationCodeLoginFragment its presenter. create wraps a Provider of
 * PasswordLoginPresenter, and each injectMembers call stores presenterProvider.get() in the
 * fragment's presenter field, so that field's declared type must accept a PasswordLoginPresenter.
 */
package com.selnovik.xuetang.login;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class VerificationCodeLoginFragmentMembersInjector
    implements MembersInjector<VerificationCodeLoginFragment> {
  private final Provider<PasswordLoginPresenter> presenterProvider;

  public VerificationCodeLoginFragmentMembersInjector(
      Provider<PasswordLoginPresenter> presenterProvider) {
    // The assert only checks when assertions are enabled. Otherwise a null provider is stored and
    // fails at get() during injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VerificationCodeLoginFragment> create(
      Provider<PasswordLoginPresenter> presenterProvider) {
    return new VerificationCodeLoginFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VerificationCodeLoginFragment instance) {
    // A null target throws before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
