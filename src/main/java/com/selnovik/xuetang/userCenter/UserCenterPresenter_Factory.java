/*
 * Creates UserCenterPresenter instances. get takes a XuetangApi from apiProvider, constructs a new
 * presenter with it, runs presenterLazy over that presenter and returns it.
 * DaggerUserCenterComponent passes a no-op members injector, so the constructor argument is the
 * only dependency set.
 */
package com.selnovik.xuetang.userCenter;

import com.selnovik.xuetang.api.XuetangApi;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class UserCenterPresenter_Factory implements Factory<UserCenterPresenter> {
  private static final boolean assertionsOff;
  /**
   * Runs on each new presenter after construction; the component passes MembersInjectors.noOp, so
   * nothing is injected.
   */
  private final MembersInjector<UserCenterPresenter> presenterLazy;
  private final Provider<XuetangApi> apiProvider;

  static {
    assertionsOff = true;
  }

  public UserCenterPresenter_Factory(MembersInjector<UserCenterPresenter> presenterLazy,
      Provider<XuetangApi> apiProvider) {
    if (!assertionsOff && presenterLazy == null) {
      throw new AssertionError();
    }

    this.presenterLazy = presenterLazy;
    if (!assertionsOff && apiProvider == null) {
      throw new AssertionError();
    }

    this.apiProvider = apiProvider;
  }

  @Override
  public UserCenterPresenter get() {
    // Nothing is cached: each call builds a new presenter and asks apiProvider again, which in the
    // component means a new getApiService call.
    return MembersInjectors.injectMembers(presenterLazy, new UserCenterPresenter(apiProvider.get()));  }

  public static Factory<UserCenterPresenter> create(
      MembersInjector<UserCenterPresenter> presenterLazy, Provider<XuetangApi> apiProvider) {
    return new UserCenterPresenter_Factory(presenterLazy, apiProvider);
  }
}
