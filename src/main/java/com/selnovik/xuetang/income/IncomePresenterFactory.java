/*
 * Provides IncomePresenter instances. Each get takes the API service from apiProvider, constructs
 * a new presenter with it and then runs the members injector on it. Nothing is cached, so two gets
 * give two separate presenters.
 */
package com.selnovik.xuetang.income;

import com.selnovik.xuetang.api.XuetangApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class IncomePresenterFactory implements Factory<IncomePresenter> {
  private final MembersInjector<IncomePresenter> presenterInjector;
  private final Provider<XuetangApi> apiProvider;

  public IncomePresenterFactory(
      MembersInjector<IncomePresenter> presenterInjector, Provider<XuetangApi> apiProvider) {
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public IncomePresenter get() {
    // Field injection runs after construction. With the no-op injector used in
    // IncomeComponentImpl, it changes nothing.
    return MembersInjectors.injectMembers(
        presenterInjector, new IncomePresenter(apiProvider.get()));
  }

  public static Factory<IncomePresenter> create(
      MembersInjector<IncomePresenter> presenterInjector, Provider<XuetangApi> apiProvider) {
    return new IncomePresenterFactory(presenterInjector, apiProvider);
  }
}
