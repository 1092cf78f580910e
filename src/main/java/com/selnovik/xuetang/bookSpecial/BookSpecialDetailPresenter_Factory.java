/*
 * Supplies BookSpecialDetailPresenter instances: each get() builds a new presenter from the
 * current API service, then runs the members injector over it before returning it. create() is the
 * static constructor that DaggerBookSpecialDetailComponent uses.
 */
package com.selnovik.xuetang.bookSpecial;

import com.selnovik.xuetang.api.XuetangApi;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BookSpecialDetailPresenter_Factory
    implements Factory<BookSpecialDetailPresenter> {
  private final MembersInjector<BookSpecialDetailPresenter> membersInjector;

  private final Provider<XuetangApi> apiProvider;

  public BookSpecialDetailPresenter_Factory(
      MembersInjector<BookSpecialDetailPresenter> membersInjector,
      Provider<XuetangApi> apiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public BookSpecialDetailPresenter get() {
    // With the noOp injector that the component passes in, this step leaves the presenter as it
    // was constructed.
    return MembersInjectors.injectMembers(
        membersInjector, new BookSpecialDetailPresenter(apiProvider.get()));
  }

  public static Factory<BookSpecialDetailPresenter> create(
      MembersInjector<BookSpecialDetailPresenter> membersInjector,
      Provider<XuetangApi> apiProvider) {
    return new BookSpecialDetailPresenter_Factory(membersInjector, apiProvider);
  }
}
