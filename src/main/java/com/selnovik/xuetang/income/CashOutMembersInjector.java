/*
 * Fills the presenter field of a CashOutActivity from a provider. Each injectMembers call asks the
 * provider again, so with IncomePresenterFactory behind it every activity gets a fresh
 * IncomePresenter.
 */
package com.selnovik.xuetang.income;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CashOutMembersInjector implements MembersInjector<CashOutActivity> {
  private final Provider<IncomePresenter> presenterProvider;

  public CashOutMembersInjector(Provider<IncomePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CashOutActivity> create(
      Provider<IncomePresenter> presenterProvider) {
    return new CashOutMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CashOutActivity instance) {
    // A null target is rejected with NullPointerException before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
