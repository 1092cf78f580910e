/*
 * Sets the presenter field of an IncomeIngotFragment from an IncomePresenter provider. The
 * provider is asked on every injection, so each fragment instance receives whatever the provider
 * returns at that moment.
 */
package com.selnovik.xuetang.income;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IncomeIngotMembersInjector implements MembersInjector<IncomeIngotFragment> {
  private final Provider<IncomePresenter> presenterProvider;

  public IncomeIngotMembersInjector(Provider<IncomePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<IncomeIngotFragment> create(
      Provider<IncomePresenter> presenterProvider) {
    return new IncomeIngotMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(IncomeIngotFragment instance) {
    // Null targets are refused with NullPointerException before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
