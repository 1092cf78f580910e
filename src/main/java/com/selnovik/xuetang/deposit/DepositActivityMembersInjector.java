/*
 * Sets a DepositActivity's presenter and welfareCenterPresenter fields from two Dagger providers
 * supplied at construction, and create only wraps that constructor. Each injectMembers call asks
 * both providers for a value, presenter first and then welfare center.
 */
package com.selnovik.xuetang.deposit;

import com.selnovik.xuetang.welfarecenter.WelfareCenterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DepositActivityMembersInjector implements MembersInjector<DepositActivity> {
  private final Provider<DepositPresenter> presenterProvider;
  private final Provider<WelfareCenterPresenter> welfareCenterProvider;

  public DepositActivityMembersInjector(Provider<DepositPresenter> presenterProvider, Provider<WelfareCenterPresenter> welfareCenterProvider) {
    // The asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails later, when injectMembers calls get on it.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert welfareCenterProvider != null;
    this.welfareCenterProvider = welfareCenterProvider;
  }

  public static MembersInjector<DepositActivity> create(Provider<DepositPresenter> presenterProvider, Provider<WelfareCenterPresenter> welfareCenterProvider) {
    return new DepositActivityMembersInjector(presenterProvider, welfareCenterProvider);
  }

  @Override
  public void injectMembers(DepositActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = this.presenterProvider.get();
    instance.welfareCenterPresenter = this.welfareCenterProvider.get();
  }
}
