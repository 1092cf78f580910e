/*
 * Fills the presenter field of a NewsCollectionListActivity from a provider. Each injectMembers
 * call rejects a null activity, then asks the provider for a presenter and assigns it straight to
 * the activity's field.
 */
package com.selnovik.xuetang.news;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsCollectionListMembersInjector
    implements MembersInjector<NewsCollectionListActivity> {
  private final Provider<NewsPresenter> presenterProvider;

  public NewsCollectionListMembersInjector(Provider<NewsPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewsCollectionListActivity> create(
      Provider<NewsPresenter> presenterProvider) {
    return new NewsCollectionListMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewsCollectionListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on every injection, so whether separate activities share one
    // presenter depends on the provider passed in.
    instance.presenter = presenterProvider.get();
  }
}
