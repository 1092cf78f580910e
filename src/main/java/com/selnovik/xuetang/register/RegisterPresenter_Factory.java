/*
 * Creates RegisterPresenter instances. Each get builds a new presenter with the API service the
 * provider returns at that moment, then runs the members injector on it. create is the static
 * entry point the component uses. Both constructor arguments are asserted non-null, which is only
 * checked when assertions are enabled.
 */
package com.selnovik.xuetang.register;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import com.selnovik.xuetang.api.XuetangApi;

@SuppressWarnings("unchecked")
public final class RegisterPresenter_Factory implements Factory<RegisterPresenter> {
  private final MembersInjector<RegisterPresenter> membersInjector;

  private final Provider<XuetangApi> apiProvider;

  public RegisterPresenter_Factory(
      MembersInjector<RegisterPresenter> membersInjector, Provider<XuetangApi> apiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public RegisterPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new RegisterPresenter(apiProvider.get()));
  }

  public static Factory<RegisterPresenter> create(
      MembersInjector<RegisterPresenter> membersInjector, Provider<XuetangApi> apiProvider) {
    return new RegisterPresenter_Factory(membersInjector, apiProvider);
  }
}
