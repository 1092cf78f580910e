/*
 * Dagger members injector for WithdrawRecordListActivity. Each injectMembers call throws for a
 * null activity and otherwise assigns the Provider's current WithdrawPresenter to the activity's
 * presenter field.
 */
package com.selnovik.xuetang.withdraw;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WithdrawRecordListActivityMembersInjector
    implements MembersInjector<WithdrawRecordListActivity> {
  private final Provider<WithdrawPresenter> presenterProvider;

  public WithdrawRecordListActivityMembersInjector(Provider<WithdrawPresenter> presenterProvider) {
    // Enforced only when assertions are enabled, so a null provider can otherwise be stored here.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WithdrawRecordListActivity> create(
      Provider<WithdrawPresenter> presenterProvider) {
    return new WithdrawRecordListActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WithdrawRecordListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Overwrites whatever presenter the activity held with the one the provider returns at this
    // moment.
    instance.presenter = presenterProvider.get();
  }
}
