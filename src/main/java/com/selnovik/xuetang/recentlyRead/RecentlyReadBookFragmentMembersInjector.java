/*
 * Fills the presenter field of a RecentlyReadBookFragment from the presenter provider.
 * DaggerRecentlyReadComponent.injectBookFragment drives it, and the provider is asked again on
 * every call.
 */
package com.selnovik.xuetang.recentlyRead;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecentlyReadBookFragmentMembersInjector
    implements MembersInjector<RecentlyReadBookFragment> {
  private final Provider<RecentlyReadPresenter> presenterProvider;

  public RecentlyReadBookFragmentMembersInjector(Provider<RecentlyReadPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RecentlyReadBookFragment> create(
      Provider<RecentlyReadPresenter> presenterProvider) {
    return new RecentlyReadBookFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RecentlyReadBookFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is written directly, so it must stay non-private in the fragment for this
    // assignment to compile.
    instance.presenter = presenterProvider.get();
  }
}
