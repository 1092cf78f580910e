/*
 * Creates UserHomePresenter instances for injection. Each get builds a new presenter with an API
 * client from the provider, then runs the members injector on it.
 */
package com.selnovik.xuetang.userHome;

import com.selnovik.xuetang.api.XuetangApi;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserHomePresenterFactory implements Factory<UserHomePresenter> {
  private final MembersInjector<UserHomePresenter> membersInjector;

  private final Provider<XuetangApi> apiClientProvider;

  public UserHomePresenterFactory(MembersInjector<UserHomePresenter> membersInjector, Provider<XuetangApi> apiClientProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public UserHomePresenter get() {
    return newPresenter();
  }

  public static Factory<UserHomePresenter> create(MembersInjector<UserHomePresenter> membersInjector, Provider<XuetangApi> apiClientProvider) {
    return new UserHomePresenterFactory(membersInjector, apiClientProvider);
  }

  /**
   * Creates the presenter and injects its members.
   */
  public UserHomePresenter newPresenter() {
    // The API client is requested once per presenter. The injector runs after construction, so
    // constructor code cannot rely on injected fields.
    return MembersInjectors.injectMembers(membersInjector,
        new UserHomePresenter(apiClientProvider.get()));
  }
}
