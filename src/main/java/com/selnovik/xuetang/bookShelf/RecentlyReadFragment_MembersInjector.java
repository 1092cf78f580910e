/*
 * Injects a RecentlyReadFragment by setting its presenter field from the supplied provider.
 * create() is the factory method, and each injectMembers call asks the provider for the presenter
 * anew.
 */
package com.selnovik.xuetang.bookShelf;

import com.selnovik.xuetang.recentlyRead.RecentlyReadPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class RecentlyReadFragment_MembersInjector
    implements MembersInjector<RecentlyReadFragment> {
  private final Provider<RecentlyReadPresenter> presenterProvider;

  public RecentlyReadFragment_MembersInjector(Provider<RecentlyReadPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RecentlyReadFragment> create(
      Provider<RecentlyReadPresenter> presenterProvider) {
    return new RecentlyReadFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RecentlyReadFragment instance) {
    // A null fragment is rejected with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
