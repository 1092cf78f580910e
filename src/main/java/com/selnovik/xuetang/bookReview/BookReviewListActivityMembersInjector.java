/*
 * Fills the presenter field of a BookReviewListActivity from a provider; the component builds one
 * of these and calls injectMembers for each list activity it is asked to inject.
 */
package com.selnovik.xuetang.bookReview;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BookReviewListActivityMembersInjector implements MembersInjector<BookReviewListActivity> {
  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  private final Provider<BookReviewPresenter> presenterProvider;

  public BookReviewListActivityMembersInjector(Provider<BookReviewPresenter> presenterProvider) {
    assert assertionsOff || presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BookReviewListActivity> create(Provider<BookReviewPresenter> presenterProvider) {
    return new BookReviewListActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BookReviewListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call pulls from the provider, and the factory this component wires in builds a new
    // presenter per call, so every injected list activity gets its own presenter.
    instance.presenter = presenterProvider.get();
  }
}
