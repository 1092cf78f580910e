/*
 * Injects a BookSpecialDetailActivity by setting its presenter field from the supplied provider,
 * asking the provider again on each injectMembers call. create() builds the injector from that
 * provider.
 */
package com.selnovik.xuetang.bookSpecial;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BookSpecialDetailActivity_MembersInjector
    implements MembersInjector<BookSpecialDetailActivity> {
  private final Provider<BookSpecialDetailPresenter> presenterProvider;

  public BookSpecialDetailActivity_MembersInjector(
      Provider<BookSpecialDetailPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BookSpecialDetailActivity> create(
      Provider<BookSpecialDetailPresenter> presenterProvider) {
    return new BookSpecialDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BookSpecialDetailActivity instance) {
    // A null activity fails with a NullPointerException before any presenter is requested.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
