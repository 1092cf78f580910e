/*
 * Fills the presenter field of a NewsVideoActivity from a provider. Each injectMembers call
 * rejects a null activity with NullPointerException, then asks the provider for a presenter and
 * assigns it to the activity's field.
 */
package com.selnovik.xuetang.news;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsVideoMembersInjector implements MembersInjector<NewsVideoActivity> {
  private final Provider<NewsPresenter> presenterProvider;

  public NewsVideoMembersInjector(Provider<NewsPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewsVideoActivity> create(
      Provider<NewsPresenter> presenterProvider) {
    return new NewsVideoMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewsVideoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
