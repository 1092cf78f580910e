/*
 * Supplies a WakeUpApprenticeActivity with its presenter: create wraps a provider, and each
 * injectMembers call asks that provider for a presenter and stores it in the activity's field.
 */
package com.selnovik.xuetang.taskhall;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WakeUpApprenticeActivityMembersInjector
    implements MembersInjector<WakeUpApprenticeActivity> {
  private final Provider<RouseApprenticePresenter> presenterProvider;

  public WakeUpApprenticeActivityMembersInjector(
      Provider<RouseApprenticePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WakeUpApprenticeActivity> create(
      Provider<RouseApprenticePresenter> presenterProvider) {
    return new WakeUpApprenticeActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WakeUpApprenticeActivity instance) {
    // A null activity is rejected with NullPointerException instead of being assigned to.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
