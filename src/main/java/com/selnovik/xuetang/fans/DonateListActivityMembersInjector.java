/*
 * Sets a DonateListActivity's presenter field to a DonatePresenter from the provider whenever
 * injection runs, and rejects a null target with NullPointerException.
 */
package com.selnovik.xuetang.fans;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DonateListActivityMembersInjector implements MembersInjector<DonateListActivity> {
  private final Provider<DonatePresenter> presenterProvider;

  public DonateListActivityMembersInjector(Provider<DonatePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DonateListActivity> create(Provider<DonatePresenter> presenterProvider) {
    return new DonateListActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DonateListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      // The provider is asked again on every call, so whether two activities share one presenter
      // depends on how that provider is scoped.
      instance.presenter = presenterProvider.get();
    }
  }
}
