/*
 * Fills both presenter fields of an IncomeDetailsActivity: presenter from the IncomePresenter
 * provider and shareIncomePresenter from the InviteApprenticePresenter provider. Each call asks
 * both providers afresh, so with the factories wired in IncomeComponentImpl every activity gets
 * its own new instances.
 */
package com.selnovik.xuetang.income;

import com.selnovik.xuetang.taskhall.InviteApprenticePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IncomeDetailsMembersInjector implements MembersInjector<IncomeDetailsActivity> {
  private final Provider<IncomePresenter> presenterProvider;
  private final Provider<InviteApprenticePresenter> taskHallProvider;

  public IncomeDetailsMembersInjector(
      Provider<IncomePresenter> presenterProvider,
      Provider<InviteApprenticePresenter> taskHallProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert taskHallProvider != null;
    this.taskHallProvider = taskHallProvider;
  }

  public static MembersInjector<IncomeDetailsActivity> create(
      Provider<IncomePresenter> presenterProvider,
      Provider<InviteApprenticePresenter> taskHallProvider) {
    return new IncomeDetailsMembersInjector(presenterProvider, taskHallProvider);
  }

  @Override
  public void injectMembers(IncomeDetailsActivity instance) {
    // A null target throws NullPointerException before either provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Nothing is cached here, and each get follows the provider's own rules for creating or
    // reusing objects.
    instance.presenter = presenterProvider.get();
    instance.shareIncomePresenter = taskHallProvider.get();
  }
}
