/*
 * Supplies SystemSettingPresenter to the component: get constructs one with the API provider's
 * current value and runs the members injector on it before returning it.
 */
package com.selnovik.xuetang.systemSetting;

import com.selnovik.xuetang.api.XuetangApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Creates a new presenter on every get, with no caching. XuetangApi is requested from its provider
 * each time.
 */
public final class SystemSettingPresenterFactory implements Factory<SystemSettingPresenter> {
  private final MembersInjector<SystemSettingPresenter> presenterMembersInjector;
  private final Provider<XuetangApi> apiServiceProvider;

  public SystemSettingPresenterFactory(
      MembersInjector<SystemSettingPresenter> presenterMembersInjector,
      Provider<XuetangApi> apiServiceProvider) {
    // These asserts check for null only when assertions are enabled; otherwise a null provider
    // fails later, inside get.
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SystemSettingPresenter get() {
    // With the no-op injector that the component passes in, the presenter comes back exactly as
    // its constructor left it.
    return  MembersInjectors.injectMembers(presenterMembersInjector, new SystemSettingPresenter(apiServiceProvider.get()));
  }

  public static Factory<SystemSettingPresenter> create(
      MembersInjector<SystemSettingPresenter> presenterMembersInjector,
      Provider<XuetangApi> apiServiceProvider) {
    return new SystemSettingPresenterFactory(presenterMembersInjector, apiServiceProvider);
  }
}
