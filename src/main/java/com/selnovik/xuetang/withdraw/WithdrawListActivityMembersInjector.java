/*
 * Dagger members injector for WithdrawListActivity. Created by create, it sets the activity's
 * presenter field from the Provider on every injectMembers call and throws for a null activity.
 */
package com.selnovik.xuetang.withdraw;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WithdrawListActivityMembersInjector
    implements MembersInjector<WithdrawListActivity> {
  private final Provider<WithdrawPresenter> presenterProvider;

  public WithdrawListActivityMembersInjector(Provider<WithdrawPresenter> presenterProvider) {
    // With assertions disabled this line does nothing, and a null provider is only caught when
    // injectMembers calls get on it.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WithdrawListActivity> create(
      Provider<WithdrawPresenter> presenterProvider) {
    return new WithdrawListActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WithdrawListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
