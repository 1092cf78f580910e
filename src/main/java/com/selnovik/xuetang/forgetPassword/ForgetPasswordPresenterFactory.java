/*
 * Dagger factory that creates a new ForgetPasswordPresenter on every get. It passes the presenter
 * the API from the provider and then runs the members injector, which
 * DaggerForgetPasswordComponent supplies as a no-op.
 */
package com.selnovik.xuetang.forgetPassword;

import com.selnovik.xuetang.api.XuetangApi;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ForgetPasswordPresenterFactory implements Factory<ForgetPasswordPresenter> {
  /**
   * Always true, so neither constructor check can throw and null arguments are stored as given.
   */
  private static final boolean assertionsOff = true;
  private final MembersInjector<ForgetPasswordPresenter> membersInjector;
  private final Provider<XuetangApi> apiProvider;

  public ForgetPasswordPresenterFactory(
      MembersInjector<ForgetPasswordPresenter> membersInjector, Provider<XuetangApi> apiProvider) {
    if (assertionsOff || membersInjector != null) {
      this.membersInjector = membersInjector;
    } else {
      throw new AssertionError();
    }
    if (assertionsOff || apiProvider != null) {
      this.apiProvider = apiProvider;
    } else {
      throw new AssertionError();
    }
  }

  @Override
  public ForgetPasswordPresenter get() {
    return newInstance();
  }

  public static Factory<ForgetPasswordPresenter> create(
      MembersInjector<ForgetPasswordPresenter> membersInjector, Provider<XuetangApi> apiProvider) {
    return new ForgetPasswordPresenterFactory(membersInjector, apiProvider);
  }

  public ForgetPasswordPresenter newInstance() {
    // apiProvider.get is called once per new presenter, so each instance receives whatever the
    // provider returns at that moment.
    return MembersInjectors.injectMembers(
        membersInjector, new ForgetPasswordPresenter(apiProvider.get()));
  }
}
