/*
 * Dagger members injector for WithdrawConfirmActivity: built through create, it fills the
 * activity's presenter field from the stored Provider each time injectMembers runs on a non-null
 * activity.
 */
package com.selnovik.xuetang.withdraw;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WithdrawConfirmActivityMembersInjector
    implements MembersInjector<WithdrawConfirmActivity> {
  private final Provider<WithdrawPresenter> presenterProvider;

  public WithdrawConfirmActivityMembersInjector(Provider<WithdrawPresenter> presenterProvider) {
    // assert only checks when assertions are enabled, so otherwise a null provider is stored and
    // fails with NullPointerException at the first injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WithdrawConfirmActivity> create(
      Provider<WithdrawPresenter> presenterProvider) {
    return new WithdrawConfirmActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WithdrawConfirmActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
