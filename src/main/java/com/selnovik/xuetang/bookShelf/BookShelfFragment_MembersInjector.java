/*
 * Fills the presenter field of a BookShelfFragment from presenterProvider. create wraps the
 * provider, and injectMembers does the assignment. A null fragment throws NullPointerException.
 * Each call asks the provider again, so whether two fragments share one presenter depends on the
 * provider.
 */
package com.selnovik.xuetang.bookShelf;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * @see MembersInjector
 */
public final class BookShelfFragment_MembersInjector implements MembersInjector<BookShelfFragment> {
  private final Provider<BookShelfPresenter> presenterProvider;

  public BookShelfFragment_MembersInjector(Provider<BookShelfPresenter> presenterProvider) {
    // This check only runs when Java assertions are enabled, so a null provider can get through
    // and fail later in injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BookShelfFragment> create(Provider<BookShelfPresenter> presenterProvider) {
    return new BookShelfFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BookShelfFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((BookShelfFragment) instance).presenter = presenterProvider.get();
  }

}
