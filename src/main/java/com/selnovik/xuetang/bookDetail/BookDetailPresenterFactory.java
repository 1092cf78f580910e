/*
 * Creates a new BookDetailPresenter for each request: get delegates to newPresenter, which pulls a
 * XuetangApi from the provider, passes it to the constructor and then runs the members injector
 * over the result.
 */
package com.selnovik.xuetang.bookDetail;

import com.selnovik.xuetang.api.XuetangApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BookDetailPresenterFactory implements Factory {
  // Null-argument assertions are compiled out.
  private static final boolean assertionsOff;
  /**
   * A MembersInjector, run on each new presenter after construction; the component passes a no-op
   * one.
   */
  private final MembersInjector<BookDetailPresenter> presenterProvider;
  private final Provider<XuetangApi> apiProvider;

  static {
    assertionsOff = true;
  }

  @Override
  public Object get() {
    return this.newPresenter();
  }

  public BookDetailPresenterFactory(MembersInjector<BookDetailPresenter> presenterProvider, Provider<XuetangApi> apiProvider) {
    if (!assertionsOff && presenterProvider == null) {
      throw new AssertionError();
    }
    else {
      this.presenterProvider = presenterProvider;
      if (!assertionsOff && apiProvider == null) {
        throw new AssertionError();
      }
      else {
        this.apiProvider = apiProvider;
      }
    }
  }

  public BookDetailPresenter newPresenter() {
    // apiProvider.get is called on every call, so each presenter receives whatever the provider
    // returns at that moment.
    return MembersInjectors.injectMembers(this.presenterProvider, new BookDetailPresenter(this.apiProvider.get()));
  }

  public static Factory<BookDetailPresenter> create(MembersInjector<BookDetailPresenter> presenterProvider, Provider<XuetangApi> apiProvider) {
    return new BookDetailPresenterFactory(presenterProvider, apiProvider);
  }
}
