/*
 * Builds a new BookCategoryPresenter on every get call. It passes the presenter a XuetangApi from
 * the provider, then runs the members injector on it before returning it.
 */
package com.selnovik.xuetang.bookCategory;

import com.selnovik.xuetang.api.XuetangApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BookCategoryPresenter_Factory implements Factory<BookCategoryPresenter> {
  public BookCategoryPresenter_Factory(
      MembersInjector<BookCategoryPresenter> bookCategoryPresenterMembersInjector,
      Provider<XuetangApi> apiServiceProvider) {
    // These are Java assert statements, so the null checks run only when assertions are enabled.
    assert bookCategoryPresenterMembersInjector != null;
    this.bookCategoryPresenterMembersInjector = bookCategoryPresenterMembersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public BookCategoryPresenter get() {
    // In DaggerBookCategoryComponent the members injector is noOp, so the presenter comes back
    // exactly as constructed.
    return MembersInjectors.injectMembers(
        bookCategoryPresenterMembersInjector, new BookCategoryPresenter(apiServiceProvider.get()));
  }

  public static Factory<BookCategoryPresenter> create(
      MembersInjector<BookCategoryPresenter> bookCategoryPresenterMembersInjector,
      Provider<XuetangApi> apiServiceProvider) {
    return new BookCategoryPresenter_Factory(
        bookCategoryPresenterMembersInjector, apiServiceProvider);
  }

  private final MembersInjector<BookCategoryPresenter> bookCategoryPresenterMembersInjector;

  private final Provider<XuetangApi> apiServiceProvider;
}
