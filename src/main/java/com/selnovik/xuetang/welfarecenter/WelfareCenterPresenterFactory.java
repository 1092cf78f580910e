/*
 * Provides WelfareCenterPresenter instances for Dagger: get builds a new presenter from whatever
 * XuetangApi the provider returns at that moment, then runs the members injector on it. Nothing is
 * cached, so two gets yield two presenters. DaggerWelfareCenterComponent passes
 * MembersInjectors.noOp(), so the presenter stays as constructed.
 */
package com.selnovik.xuetang.welfarecenter;

import com.selnovik.xuetang.api.XuetangApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WelfareCenterPresenterFactory implements Factory<WelfareCenterPresenter> {
  private static final boolean $assertionsOff;

  private final MembersInjector<WelfareCenterPresenter> presenterInjector;
  private final Provider<XuetangApi> apiServiceProvider;

  static {
    $assertionsOff = true;
  }

  public WelfareCenterPresenterFactory(
      MembersInjector<WelfareCenterPresenter> presenterInjector, Provider<XuetangApi> apiServiceProvider) {
    if (!$assertionsOff && presenterInjector == null) {
      throw new AssertionError();
    }
    this.presenterInjector = presenterInjector;
    if (!$assertionsOff && apiServiceProvider == null) {
      throw new AssertionError();
    }
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public WelfareCenterPresenter get() {
    // injectMembers runs presenterInjector on the new presenter and returns that same presenter.
    return MembersInjectors.injectMembers(
        presenterInjector, new WelfareCenterPresenter(apiServiceProvider.get()));
  }

  public static Factory<WelfareCenterPresenter> create(
      MembersInjector<WelfareCenterPresenter> presenterInjector, Provider<XuetangApi> apiServiceProvider) {
    return new WelfareCenterPresenterFactory(
        presenterInjector, apiServiceProvider);
  }
}
