/*
 * Creates a RecentlyReadPresenter on each get() call by fetching the API service from its
 * provider, passing it to the constructor and then applying the members injector.
 * DaggerRecentlyReadComponent passes a no-op injector, so get() amounts to a constructor call.
 * Nothing is cached, so callers receive distinct presenters.
 */
package com.selnovik.xuetang.recentlyRead;

import com.selnovik.xuetang.api.XuetangApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RecentlyReadPresenterFactory implements Factory<RecentlyReadPresenter> {
  private final MembersInjector<RecentlyReadPresenter> presenterMembersInjector;

  private final Provider<XuetangApi> apiServiceProvider;

  public RecentlyReadPresenterFactory(
      MembersInjector<RecentlyReadPresenter> presenterMembersInjector,
      Provider<XuetangApi> apiServiceProvider) {
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public RecentlyReadPresenter get() {
    // Field injection runs after construction, so any injected members are set only once the
    // constructor has finished.
    return MembersInjectors.injectMembers(
        presenterMembersInjector, new RecentlyReadPresenter(apiServiceProvider.get()));
  }

  public static Factory<RecentlyReadPresenter> create(
      MembersInjector<RecentlyReadPresenter> presenterMembersInjector,
      Provider<XuetangApi> apiServiceProvider) {
    return new RecentlyReadPresenterFactory(presenterMembersInjector, apiServiceProvider);
  }
}
