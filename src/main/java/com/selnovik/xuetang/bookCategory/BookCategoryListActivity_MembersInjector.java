/*
 * Sets the presenter field of a BookCategoryListActivity from a provider given at creation. create
 * only wraps the constructor, and each injectMembers call asks the provider again, so the activity
 * receives whatever instance the provider returns at that moment.
 */
package com.selnovik.xuetang.bookCategory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookCategoryListActivity_MembersInjector implements MembersInjector<BookCategoryListActivity> {
  public BookCategoryListActivity_MembersInjector(
      Provider<BookCategoryPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BookCategoryListActivity instance) {
    // A null activity fails at once with a NullPointerException and never reaches the field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<BookCategoryListActivity> create(
      Provider<BookCategoryPresenter> presenterProvider) {
    return new BookCategoryListActivity_MembersInjector(presenterProvider);
  }

  private final Provider<BookCategoryPresenter> presenterProvider;
}
