/*
 * Dagger factory for WithdrawPresenter. It holds a members injector and a XuetangApi provider, and
 * each get builds a new presenter from a freshly requested api, then runs the injector on it
 * before returning it.
 */
package com.selnovik.xuetang.withdraw;

import com.selnovik.xuetang.api.XuetangApi;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WithdrawPresenterFactory
    implements Factory<WithdrawPresenter> {
  private final MembersInjector<WithdrawPresenter> membersInjector;

  private final Provider<XuetangApi> apiServiceProvider;

  public WithdrawPresenterFactory(
      MembersInjector<WithdrawPresenter> membersInjector,
      Provider<XuetangApi> apiServiceProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public WithdrawPresenter get() {
    // Construction comes first and member injection second, so the constructor sees only the api
    // and injected members arrive afterwards.
    return MembersInjectors.injectMembers(
        membersInjector, new WithdrawPresenter(apiServiceProvider.get()));
  }

  public static Factory<WithdrawPresenter> create(
      MembersInjector<WithdrawPresenter> membersInjector,
      Provider<XuetangApi> apiServiceProvider) {
    return new WithdrawPresenterFactory(membersInjector, apiServiceProvider);
  }
}
