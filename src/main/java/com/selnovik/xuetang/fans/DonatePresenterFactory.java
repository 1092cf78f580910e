/*
 * Creates a DonatePresenter for Dagger on every get() call. The presenter is constructed with a
 * XuetangApi taken fresh from the provider. The members injector then runs on the new instance
 * before it is handed back, so a new object is built on each request.
 */
package com.selnovik.xuetang.fans;

import com.selnovik.xuetang.api.XuetangApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DonatePresenterFactory implements Factory<DonatePresenter> {
  private final MembersInjector<DonatePresenter> donatePresenterMembersInjector;

  private final Provider<XuetangApi> apiServiceProvider;

  /**
   * Delegates to newInstance, so callers through the Factory interface and direct callers get the
   * same construction path.
   */
  @Override public DonatePresenter get() {  return newInstance();}

  public DonatePresenterFactory(
      MembersInjector<DonatePresenter> donatePresenterMembersInjector,
      Provider<XuetangApi> apiServiceProvider) {
    assert donatePresenterMembersInjector != null;
    this.donatePresenterMembersInjector = donatePresenterMembersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * The constructor runs first and member injection second, and the same presenter object is
   * returned.
   */
  public DonatePresenter newInstance() {
    return MembersInjectors.injectMembers(
        donatePresenterMembersInjector, new DonatePresenter(apiServiceProvider.get()));
  }

  public static Factory<DonatePresenter> create(
      MembersInjector<DonatePresenter> donatePresenterMembersInjector,
      Provider<XuetangApi> apiServiceProvider) {
    return new DonatePresenterFactory(donatePresenterMembersInjector, apiServiceProvider);
  }
}
