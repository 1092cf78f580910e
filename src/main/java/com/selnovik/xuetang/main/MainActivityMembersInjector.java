/*
 * Fills the injected fields of MainActivityNew from two providers: each injectMembers call asks
 * every provider once and assigns the welfare center presenter and the MainPresenter to the
 * activity.
 */
package com.selnovik.xuetang.main;

import com.selnovik.xuetang.welfarecenter.WelfareCenterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivityMembersInjector implements MembersInjector<MainActivityNew> {
  private final Provider<WelfareCenterPresenter> welfareCenterPresenterProvider;

  private final Provider<MainPresenter> mainPresenterProvider;

  public MainActivityMembersInjector(
      Provider<WelfareCenterPresenter> welfareCenterPresenterProvider,
      Provider<MainPresenter> mainPresenterProvider) {
    // These checks run only when assertions are enabled; with them off, a null provider is stored
    // and surfaces as a NullPointerException on the first injectMembers.
    assert welfareCenterPresenterProvider != null;
    this.welfareCenterPresenterProvider = welfareCenterPresenterProvider;
    assert mainPresenterProvider != null;
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<MainActivityNew> create(
      Provider<WelfareCenterPresenter> welfareCenterPresenterProvider,
      Provider<MainPresenter> mainPresenterProvider) {
    return new MainActivityMembersInjector(welfareCenterPresenterProvider, mainPresenterProvider);
  }

  @Override
  public void injectMembers(MainActivityNew instance) {
    // A null target is rejected before either provider is asked, so no presenter is created for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.welfareCenterPresenter = welfareCenterPresenterProvider.get();
    // The MainPresenter goes into the field named userPresenter.
    instance.userPresenter = mainPresenterProvider.get();
  }
}
