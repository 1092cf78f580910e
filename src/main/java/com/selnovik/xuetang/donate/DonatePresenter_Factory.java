/*
 * Dagger factory that builds a new DonatePresenter on every get() call, passing the api service
 * from its provider to the constructor and then running the members injector on the new instance.
 */
package com.selnovik.xuetang.donate;

import com.selnovik.xuetang.api.XuetangApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DonatePresenter_Factory implements Factory<DonatePresenter> {
  private final MembersInjector<DonatePresenter> membersInjector;
  private final Provider<XuetangApi> apiServiceProvider;

  public DonatePresenter_Factory(MembersInjector<DonatePresenter> membersInjector, Provider<XuetangApi> apiServiceProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public DonatePresenter get() {  
    // The constructor argument is resolved first, then field injection runs on the finished
    // object, and MembersInjectors.injectMembers returns that same presenter.
    return MembersInjectors.injectMembers(membersInjector, new DonatePresenter(apiServiceProvider.get()));
  }

  /**
   * Static entry point for wiring, equivalent to calling the constructor with the same two
   * arguments.
   */
  public static Factory<DonatePresenter> create(MembersInjector<DonatePresenter> membersInjector, Provider<XuetangApi> apiServiceProvider) {  
    return new DonatePresenter_Factory(membersInjector, apiServiceProvider);
  }
}
