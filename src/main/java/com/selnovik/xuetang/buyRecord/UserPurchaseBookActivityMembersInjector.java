/*
 * Sets the presenter field of a UserPurchaseBookActivity from the provider given at creation,
 * asking that provider once per injectMembers call.
 */
package com.selnovik.xuetang.buyRecord;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserPurchaseBookActivityMembersInjector
    implements MembersInjector<UserPurchaseBookActivity> {
  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  private final Provider<UserPurchaseBookPresenter> presenterProvider;

  public UserPurchaseBookActivityMembersInjector(
      Provider<UserPurchaseBookPresenter> presenterProvider) {
    if (!assertionsOff && presenterProvider == null) {
      throw new AssertionError();
    }
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserPurchaseBookActivity> create(
      Provider<UserPurchaseBookPresenter> presenterProvider) {
    return new UserPurchaseBookActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserPurchaseBookActivity instance) {
    // A null activity is rejected with NullPointerException before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // With the factory that DaggerUserPurchaseBookComponent wires in, each call here yields a
    // newly constructed presenter.
    instance.presenter = presenterProvider.get();
  }
}
