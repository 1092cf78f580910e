/*
 * Dagger Factory that builds a new UserWalletPresenter on every get, with a fresh XuetangApi from
 * apiProvider, and then runs the members injector over it.
 */
package com.selnovik.xuetang.userWallet;

import com.selnovik.xuetang.api.XuetangApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserWalletPresenterFactory implements Factory<UserWalletPresenter> {
  private final MembersInjector<UserWalletPresenter> membersInjector;
  private final Provider<XuetangApi> apiProvider;


  public UserWalletPresenterFactory(
      MembersInjector<UserWalletPresenter> membersInjector,
      Provider<XuetangApi> apiProvider
      ) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public UserWalletPresenter get() {
    return createPresenter();
  }

  public UserWalletPresenter createPresenter() {
    // UserWalletComponentImpl passes MembersInjectors.noOp(), so there this returns the
    // constructed presenter unchanged.
    return MembersInjectors.injectMembers(membersInjector, new UserWalletPresenter(apiProvider.get()));
  }

  public static Factory<UserWalletPresenter> create(
      MembersInjector<UserWalletPresenter> membersInjector,
      Provider<XuetangApi> apiProvider) {
    return new UserWalletPresenterFactory(membersInjector, apiProvider);
  }
}
