/*
 * Sets UserWalletActivity's presenter field from a provider, taking a new presenterProvider.get()
 * result for each injection.
 */
package com.selnovik.xuetang.userWallet;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserWalletActivityMembersInjector
    implements MembersInjector<UserWalletActivity> {
  private final Provider<UserWalletPresenter> presenterProvider;

  public UserWalletActivityMembersInjector(Provider<UserWalletPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserWalletActivity> create(Provider<UserWalletPresenter> presenterProvider) {
    return new UserWalletActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserWalletActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // With UserWalletPresenterFactory as the provider, each call builds a new presenter.
    instance.presenter = presenterProvider.get();
  }
}
