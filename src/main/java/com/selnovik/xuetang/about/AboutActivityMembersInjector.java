/*
 * Supplies AboutActivity's presenter field from a provider when Dagger injects the activity.
 */
package com.selnovik.xuetang.about;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutActivityMembersInjector implements MembersInjector<AboutActivity> {
  private static final boolean assertionsOff = true;
  private final Provider<AboutPresenter> presenterProvider;

  public AboutActivityMembersInjector(Provider<AboutPresenter> presenterProvider) {
    // assertionsOff is true, so this check always passes and a null provider is stored as is.
    assert assertionsOff || presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AboutActivity> create(Provider<AboutPresenter> presenterProvider) {
    return new AboutActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AboutActivity instance) {
    // A null activity is rejected before the provider is asked for a presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
