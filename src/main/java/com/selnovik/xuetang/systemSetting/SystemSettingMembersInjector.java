/*
 * Fills SystemSettingActivity's presenter field from a provider. Each injectMembers call asks the
 * provider again, so repeated injection yields a new presenter whenever the provider does not
 * cache.
 */
package com.selnovik.xuetang.systemSetting;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SystemSettingMembersInjector implements MembersInjector<SystemSettingActivity> {
  private final Provider<SystemSettingPresenter> presenterProvider;

  public SystemSettingMembersInjector(Provider<SystemSettingPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SystemSettingActivity> create(
      Provider<SystemSettingPresenter> presenterProvider) {
    return new SystemSettingMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SystemSettingActivity instance) {
    // A null activity fails here with a NullPointerException, not later after the provider has
    // run.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

}
