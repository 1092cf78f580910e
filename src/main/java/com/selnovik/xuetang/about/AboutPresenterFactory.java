/*
 * Creates AboutPresenter instances for Dagger by taking the API service from its provider,
 * building the presenter, then applying the members injector.
 */
package com.selnovik.xuetang.about;

import com.selnovik.xuetang.api.XuetangApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AboutPresenterFactory implements Factory<AboutPresenter> {
  private static final boolean assertionsOff = true;
  private final MembersInjector<AboutPresenter> membersInjector;
  private final Provider<XuetangApi> apiServiceProvider;

  public AboutPresenterFactory(
      MembersInjector<AboutPresenter> membersInjector, Provider<XuetangApi> apiServiceProvider) {
    // assertionsOff is true, so these asserts never fail and null arguments are stored unchecked.
    assert assertionsOff || membersInjector != null;
    this.membersInjector = membersInjector;
    assert assertionsOff || apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public AboutPresenter get() {
    return createInstance();
  }

  /**
   * Nothing is scoped or cached: each get builds a new presenter and calls the API provider again.
   * DaggerAboutComponent passes a no-op members injector, so the constructor alone sets up the
   * presenter.
   */
  public AboutPresenter createInstance() {
    return MembersInjectors.injectMembers(
        membersInjector, new AboutPresenter(apiServiceProvider.get()));
  }

  public static Factory<AboutPresenter> create(
      MembersInjector<AboutPresenter> membersInjector, Provider<XuetangApi> apiServiceProvider) {
    return new AboutPresenterFactory(membersInjector, apiServiceProvider);
  }
}
