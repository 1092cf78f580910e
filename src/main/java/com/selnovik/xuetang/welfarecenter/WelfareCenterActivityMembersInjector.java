/*
 * Sets the presenter field of a WelfareCenterActivity from a Provider, taking a fresh get result
 * on each injectMembers call; DaggerWelfareCenterComponent builds it through create and calls it
 * from inject.
 */
package com.selnovik.xuetang.welfarecenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelfareCenterActivityMembersInjector
    implements MembersInjector<WelfareCenterActivity> {
  private static final boolean $assertionsOff;

  private final Provider<WelfareCenterPresenter> presenterProvider;

  static {
      $assertionsOff = true;
  }

  public WelfareCenterActivityMembersInjector(
      Provider<WelfareCenterPresenter> presenterProvider) {
    if (!$assertionsOff && presenterProvider == null) {
      throw new AssertionError();
    }
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WelfareCenterActivity> create(
      Provider<WelfareCenterPresenter> presenterProvider) {
    return new WelfareCenterActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WelfareCenterActivity instance) {
    // A null activity fails with NullPointerException before the provider is touched, so no
    // presenter is built for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      instance.presenter = presenterProvider.get();
    }
  }
}
