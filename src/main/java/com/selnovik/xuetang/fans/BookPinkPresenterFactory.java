/*
 * Builds a BookPinkPresenter for Dagger on each get() call. A fresh XuetangApi is taken from the
 * provider and passed to the constructor, then the members injector fills any injected fields or
 * methods on the new object before it is returned.
 */
package com.selnovik.xuetang.fans;

import com.selnovik.xuetang.api.XuetangApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BookPinkPresenterFactory implements Factory<BookPinkPresenter> {
  private final MembersInjector<BookPinkPresenter> bookPinkPresenterMembersInjector;

  private final Provider<XuetangApi> apiServiceProvider;

  @Override public BookPinkPresenter get() {  return newInstance();}

  public BookPinkPresenterFactory(
      MembersInjector<BookPinkPresenter> bookPinkPresenterMembersInjector,
      Provider<XuetangApi> apiServiceProvider) {
    // Asserts only run when the JVM enables assertions; otherwise a null provider is stored and
    // fails later on first use.
    assert bookPinkPresenterMembersInjector != null;
    this.bookPinkPresenterMembersInjector = bookPinkPresenterMembersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Constructor injection happens first and member injection second, so injected members are never
   * set before the object exists; MembersInjectors.injectMembers hands back the same instance it
   * was given.
   */
  public BookPinkPresenter newInstance() {
    return MembersInjectors.injectMembers(
        bookPinkPresenterMembersInjector, new BookPinkPresenter(apiServiceProvider.get()));
  }

  public static Factory<BookPinkPresenter> create(
      MembersInjector<BookPinkPresenter> bookPinkPresenterMembersInjector,
      Provider<XuetangApi> apiServiceProvider) {
    return new BookPinkPresenterFactory(bookPinkPresenterMembersInjector, apiServiceProvider);
  }
}
