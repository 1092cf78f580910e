/*
 * Creates BookReviewPresenter instances for the component: each get builds a new presenter around
 * an API service pulled from the provider, then runs the members injector on it. Nothing is
 * cached, so every call yields a separate presenter.
 */
package com.selnovik.xuetang.bookReview;

import com.selnovik.xuetang.api.XuetangApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class BookReviewPresenter_Factory implements Factory<BookReviewPresenter> {
  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  @Override
  public BookReviewPresenter get() {
    return newPresenter();
  }

  private final MembersInjector<BookReviewPresenter> membersInjector;

  private final Provider<XuetangApi> apiServiceProvider;

  public BookReviewPresenter_Factory(MembersInjector<BookReviewPresenter> membersInjector,
                                     Provider<XuetangApi> apiServiceProvider) {
    assert assertionsOff || membersInjector != null;
    this.membersInjector = membersInjector;
    assert assertionsOff || apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * The constructor argument is fetched first, then the members injector runs on the new object,
   * which is returned; the component passes a no-op injector because the presenter gets its
   * dependency through the constructor.
   */
  public BookReviewPresenter newPresenter() {
    return MembersInjectors.injectMembers(
    membersInjector, new BookReviewPresenter(apiServiceProvider.get()));
  }

  public static Factory<BookReviewPresenter> create(MembersInjector<BookReviewPresenter> membersInjector,
                                                    Provider<XuetangApi> apiServiceProvider) {
    return new BookReviewPresenter_Factory(membersInjector, apiServiceProvider);
  }
}
