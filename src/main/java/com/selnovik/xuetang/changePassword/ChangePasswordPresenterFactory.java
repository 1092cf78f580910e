/*
 * Creates a ChangePasswordPresenter each time get is called. It passes the API service from its
 * provider into the constructor, then runs the members injector on the new object. Nothing is
 * cached, so two calls give two presenters. The asserts only run when assertions are enabled;
 * otherwise null arguments are stored as given.
 */
package com.selnovik.xuetang.changePassword;

import com.selnovik.xuetang.api.XuetangApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChangePasswordPresenterFactory implements Factory<ChangePasswordPresenter> {
  private final MembersInjector<ChangePasswordPresenter> membersInjector;
  private final Provider<XuetangApi> apiServiceProvider;

  public ChangePasswordPresenterFactory(
      MembersInjector<ChangePasswordPresenter> membersInjector,
      Provider<XuetangApi> apiServiceProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ChangePasswordPresenter get() {
    return newInstance();
  }

  public static Factory<ChangePasswordPresenter> create(
      MembersInjector<ChangePasswordPresenter> membersInjector,
      Provider<XuetangApi> apiServiceProvider) {
    return new ChangePasswordPresenterFactory(membersInjector, apiServiceProvider);
  }

  public ChangePasswordPresenter newInstance() {
    return MembersInjectors.injectMembers(membersInjector, new ChangePasswordPresenter(apiServiceProvider.get()));
  }
}
