/*
 * Dagger members injector that fills ForgetPasswordActivity's presenter field from a provider.
 */
package com.selnovik.xuetang.forgetPassword;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ForgetPasswordActivity_MembersInjector
    implements MembersInjector<ForgetPasswordActivity> {
  /**
   * Always true, so a null provider is stored rather than rejected.
   */
  private static final boolean assertionsOff = true;
  private final Provider<ForgetPasswordPresenter> presenterProvider;

  public ForgetPasswordActivity_MembersInjector(Provider<ForgetPasswordPresenter> presenterProvider) {
    if (assertionsOff || presenterProvider != null) {
      this.presenterProvider = presenterProvider;
    } else {
      throw new AssertionError();
    }
  }

  public static MembersInjector<ForgetPasswordActivity> create(
      Provider<ForgetPasswordPresenter> presenterProvider) {
    return new ForgetPasswordActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ForgetPasswordActivity instance) {
    // A null activity is rejected with NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again; with the factory wired in DaggerForgetPasswordComponent,
    // that gives a new presenter per injection.
    instance.presenter = presenterProvider.get();
  }
}
