/*
 * Sets the activity's presenter field from a provider. The activity must be non-null, or
 * injectMembers throws a NullPointerException. Each call asks the provider again, so with the
 * factory that DaggerChangePasswordComponent uses, every injection gets a new presenter.
 */
package com.selnovik.xuetang.changePassword;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordActivityMembersInjector implements MembersInjector<ChangePasswordActivity> {
  private final Provider<ChangePasswordPresenter> presenterProvider;

  public ChangePasswordActivityMembersInjector(Provider<ChangePasswordPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChangePasswordActivity> create(
      Provider<ChangePasswordPresenter> presenterProvider) {
    return new ChangePasswordActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChangePasswordActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
