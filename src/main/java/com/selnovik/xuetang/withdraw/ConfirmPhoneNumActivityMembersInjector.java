/*
 * Fills the presenter field of a ConfirmPhoneNumActivity from a Provider of WithdrawPresenter. The
 * static create wraps the provider, and each injectMembers call asks that provider for a presenter
 * and assigns it.
 */
package com.selnovik.xuetang.withdraw;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmPhoneNumActivityMembersInjector implements MembersInjector<ConfirmPhoneNumActivity> {
  private final Provider<WithdrawPresenter> presenterProvider;

  public ConfirmPhoneNumActivityMembersInjector(Provider<WithdrawPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ConfirmPhoneNumActivity> create(
      Provider<WithdrawPresenter> presenterProvider) {
    return new ConfirmPhoneNumActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ConfirmPhoneNumActivity instance) {
    // A null target fails at once with a NullPointerException instead of being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
