/*
 * Sets a DonateFragment's presenter field to a DonatePresenter drawn from the provider each time
 * injection runs. A null target raises NullPointerException rather than being skipped.
 */
package com.selnovik.xuetang.fans;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DonateFragmentMembersInjector implements MembersInjector<DonateFragment> {
  private final Provider<DonatePresenter> presenterProvider;

  public DonateFragmentMembersInjector(Provider<DonatePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DonateFragment> create(Provider<DonatePresenter> presenterProvider) {
    return new DonateFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DonateFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      // Writes the field directly, so presenter must stay non-private and visible from this
      // package.
      instance.presenter = presenterProvider.get();
    }
  }
}
