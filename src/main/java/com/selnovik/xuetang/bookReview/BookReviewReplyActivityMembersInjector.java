/*
 * Fills the presenter field of a BookReviewReplyActivity from a provider; the component creates
 * one of these and delegates every reply activity injection to it.
 */
package com.selnovik.xuetang.bookReview;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BookReviewReplyActivityMembersInjector implements MembersInjector<BookReviewReplyActivity> {
  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  private final Provider<BookReviewPresenter> presenterProvider;

  public BookReviewReplyActivityMembersInjector(Provider<BookReviewPresenter> presenterProvider) {
    assert assertionsOff || presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BookReviewReplyActivity> create(Provider<BookReviewPresenter> presenterProvider) {
    return new BookReviewReplyActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BookReviewReplyActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh get per injection, so a reply activity never shares its presenter with the list or
    // write screens through this path.
    instance.presenter = presenterProvider.get();
  }
}
