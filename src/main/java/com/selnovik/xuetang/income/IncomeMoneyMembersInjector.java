/*
 * Sets the presenter field of an IncomeMoneyFragment from an IncomePresenter provider. The
 * provider is asked on every injection, so each fragment instance receives whatever the provider
 * returns at that moment.
 */
package com.selnovik.xuetang.income;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IncomeMoneyMembersInjector implements MembersInjector<IncomeMoneyFragment> {
  private final Provider<IncomePresenter> presenterProvider;

  public IncomeMoneyMembersInjector(Provider<IncomePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<IncomeMoneyFragment> create(
      Provider<IncomePresenter> presenterProvider) {
    return new IncomeMoneyMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(IncomeMoneyFragment instance) {
    // Null targets are refused with NullPointerException before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
