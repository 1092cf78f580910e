/*
 * Injects RenameActivity's presenter field from a UserCenterPresenter provider. The component
 * keeps a single instance and uses it for each injectRenameActivity call.
 */
package com.selnovik.xuetang.userCenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class RenameActivity_MembersInjector implements MembersInjector<RenameActivity> {
  private static final boolean assertionsOff;
  private final Provider<UserCenterPresenter> presenterProvider;

  static {
    assertionsOff = true;
  }

  public RenameActivity_MembersInjector(
      Provider<UserCenterPresenter> presenterProvider) {
    if (!assertionsOff && presenterProvider == null) {
      throw new AssertionError();
    }

    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RenameActivity> create(
      Provider<UserCenterPresenter> presenterProvider) {
    return new RenameActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RenameActivity instance) {
    // A null activity throws here, before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    // The component's provider constructs a new presenter per call, so re-injecting the same
    // activity replaces its presenter.
    instance.presenter = presenterProvider.get();
  }
}
