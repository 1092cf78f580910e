/*
 * Sets the presenter field of a SearchListActivity from the supplied provider;
 * inject(SearchListActivity) in DaggerSearchComponent delegates here.
 */
package com.selnovik.xuetang.search;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchListActivityMembersInjector implements MembersInjector<SearchListActivity> {
  private final Provider<SearchPresenter> presenterProvider;

  public SearchListActivityMembersInjector(Provider<SearchPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchListActivity> create(
      Provider<SearchPresenter> presenterProvider) {
    return new SearchListActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SearchListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A null instance is rejected above before the provider is asked; each injection makes its own
    // get call.
    instance.presenter = presenterProvider.get();
  }

}
