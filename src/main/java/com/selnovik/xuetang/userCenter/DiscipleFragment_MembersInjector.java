/*
 * Fills DiscipleFragment's presenter field from the provider it was built with.
 * DaggerUserCenterComponent creates one instance in initialize and runs it for each fragment
 * passed to injectDiscipleFragment.
 */
package com.selnovik.xuetang.userCenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class DiscipleFragment_MembersInjector implements MembersInjector<DiscipleFragment> {
  private static final boolean assertionsOff;
  private final Provider<UserCenterPresenter> presenterProvider;

  static {
    assertionsOff = true;
  }

  public DiscipleFragment_MembersInjector(
      Provider<UserCenterPresenter> presenterProvider) {
    if (!assertionsOff && presenterProvider == null) {
      throw new AssertionError();
    }

    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DiscipleFragment> create(
      Provider<UserCenterPresenter> presenterProvider) {
    return new DiscipleFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DiscipleFragment instance) {
    // A null target throws NullPointerException here, before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    // With the component's provider this is a fresh UserCenterPresenter on every call, replacing
    // any presenter the field already held.
    instance.presenter = presenterProvider.get();
  }
}
