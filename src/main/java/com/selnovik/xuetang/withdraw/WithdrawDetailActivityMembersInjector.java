/*
 * Dagger members injector for WithdrawDetailActivity. Each injectMembers call rejects a null
 * activity and then sets its presenter field to whatever the held Provider returns.
 */
package com.selnovik.xuetang.withdraw;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WithdrawDetailActivityMembersInjector
    implements MembersInjector<WithdrawDetailActivity> {
  private final Provider<WithdrawPresenter> presenterProvider;

  public WithdrawDetailActivityMembersInjector(Provider<WithdrawPresenter> presenterProvider) {
    // This check runs only with assertions enabled, so without them a null provider surfaces later
    // as a NullPointerException inside injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WithdrawDetailActivity> create(
      Provider<WithdrawPresenter> presenterProvider) {
    return new WithdrawDetailActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WithdrawDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
