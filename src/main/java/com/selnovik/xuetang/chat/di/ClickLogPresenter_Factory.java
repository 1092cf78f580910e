/*
 * Supplies ClickLogPresenter instances to the component. Each get asks apiServiceProvider for an
 * api service, passes it to the presenter's constructor and then hands the new object to
 * membersInjector, so no instance is reused between calls.
 */
package com.selnovik.xuetang.chat.di;

import com.selnovik.xuetang.api.XuetangApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new ClickLogPresenter on every get, then runs membersInjector on it.
 */
public final class ClickLogPresenter_Factory implements Factory<ClickLogPresenter> {
  private final MembersInjector<ClickLogPresenter> membersInjector;
  private final Provider<XuetangApi> apiServiceProvider;

  public ClickLogPresenter_Factory(MembersInjector<ClickLogPresenter> membersInjector,
      Provider<XuetangApi> apiServiceProvider) {
    // Java asserts run only when assertions are enabled, so in a normal run a null argument is
    // stored here and only fails later, in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ClickLogPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new ClickLogPresenter(apiServiceProvider.get()));
  }

  public static Factory<ClickLogPresenter> create(
      MembersInjector<ClickLogPresenter> membersInjector,
      Provider<XuetangApi> apiServiceProvider) {
    return new ClickLogPresenter_Factory(membersInjector, apiServiceProvider);
  }
}
