/*
 * Creates a new UserPurchaseBookPresenter on every get: it passes the API service from apiProvider
 * to the constructor, then runs the given members injector on the result.
 * DaggerUserPurchaseBookComponent supplies a no-op injector, so there the constructor alone sets
 * up the presenter.
 */
package com.selnovik.xuetang.buyRecord;

import com.selnovik.xuetang.api.XuetangApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserPurchaseBookPresenterFactory implements Factory<UserPurchaseBookPresenter> {
  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  private final MembersInjector<UserPurchaseBookPresenter> membersInjector;

  private final Provider<XuetangApi> apiProvider;

  public UserPurchaseBookPresenterFactory(
      MembersInjector<UserPurchaseBookPresenter> membersInjector, Provider<XuetangApi> apiProvider) {
    if (!assertionsOff && membersInjector == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
    if (!assertionsOff && apiProvider == null) {
      throw new AssertionError();
    }
    this.apiProvider = apiProvider;
  }

  @Override
  public UserPurchaseBookPresenter get() {
    // apiProvider is consulted on each call, so every presenter receives whatever the provider
    // returns at that time.
    return MembersInjectors.injectMembers(
        membersInjector, new UserPurchaseBookPresenter(apiProvider.get()));
  }

  public static Factory<UserPurchaseBookPresenter> create(
      MembersInjector<UserPurchaseBookPresenter> membersInjector, Provider<XuetangApi> apiProvider) {
    return new UserPurchaseBookPresenterFactory(membersInjector, apiProvider);
  }
}
