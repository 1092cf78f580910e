/*
 * Creates DepositPresenter instances for Dagger, and create is only a static alias for the
 * constructor. Each get call takes an XuetangApi from the provider, constructs a new presenter
 * with it, runs the members injector on that object and returns it.
 */
package com.selnovik.xuetang.deposit;

import com.selnovik.xuetang.api.XuetangApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DepositPresenterFactory implements Factory<DepositPresenter> {
  private final MembersInjector<DepositPresenter> presenterMembersInjector;
  private final Provider<XuetangApi> apiServiceProvider;

  public DepositPresenterFactory(MembersInjector<DepositPresenter> presenterMembersInjector, Provider<XuetangApi> apiServiceProvider) {
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public DepositPresenter get() {
    // The presenter must exist before member injection; MembersInjectors.injectMembers injects the
    // given instance and returns that same instance.
    return MembersInjectors.injectMembers(presenterMembersInjector, new DepositPresenter(apiServiceProvider.get()));
  }

  public static Factory<DepositPresenter> create(MembersInjector<DepositPresenter> presenterMembersInjector, Provider<XuetangApi> apiServiceProvider) {
    return new DepositPresenterFactory(presenterMembersInjector, apiServiceProvider);
  }
}
