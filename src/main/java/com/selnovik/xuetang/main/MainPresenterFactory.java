/*
 * Builds MainPresenter instances for Dagger: each get call constructs a new presenter with an API
 * service from the provider, then runs the members injector on it before returning it.
 */
package com.selnovik.xuetang.main;

import com.selnovik.xuetang.api.XuetangApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenterFactory implements Factory<MainPresenter> {
  private final MembersInjector<MainPresenter> membersInjector;

  private final Provider<XuetangApi> apiServiceProvider;

  public MainPresenterFactory(
      MembersInjector<MainPresenter> membersInjector,
      Provider<XuetangApi> apiServiceProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public MainPresenter get() {
    MainPresenter instance = new MainPresenter(apiServiceProvider.get());
    // Member injection runs after construction, so the injected fields are set before the caller
    // sees the presenter; the constructor cannot rely on them.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MainPresenter> create(
      MembersInjector<MainPresenter> membersInjector,
      Provider<XuetangApi> apiServiceProvider) {
    return new MainPresenterFactory(membersInjector, apiServiceProvider);
  }
}
