/*
 * Injects a DonatePresenter into a DonateCoinFragment's coinPresenter field, drawing a value from
 * the provider on each injectMembers call and rejecting a null target with a NullPointerException.
 */
package com.selnovik.xuetang.donate;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DonateCoinFragmentMembersInjector
    implements MembersInjector<DonateCoinFragment> {
  private final Provider<DonatePresenter> presenterProvider;

  public DonateCoinFragmentMembersInjector(Provider<DonatePresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DonateCoinFragment> create(
      Provider<DonatePresenter> presenterProvider) {  
      return new DonateCoinFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DonateCoinFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is overwritten each time, so a second injection replaces the earlier presenter.
    instance.coinPresenter = presenterProvider.get();
  }

}
