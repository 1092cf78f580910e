/*
 * Sets the presenter field of a SearchActivity from the supplied provider; inject(SearchActivity)
 * in DaggerSearchComponent delegates here.
 */
package com.selnovik.xuetang.search;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivityMembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<SearchPresenter> presenterProvider;

  public SearchActivityMembersInjector(Provider<SearchPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchActivity> create(Provider<SearchPresenter> presenterProvider) {
    return new SearchActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A null instance is rejected above before the provider is asked; each injection makes its own
    // get call.
    instance.presenter = presenterProvider.get();
  }

}
