/*
 * Adapts an RxJava Action1 to BookDetailActivity.access$3700, passing the captured activity and
 * shelf along with each emitted value.
 */
package com.selnovik.xuetang.bookDetail;

import com.selnovik.xuetang.bookShelf.BookShelf;

import rx.functions.Action1;

final class ForwardAccess3700Action implements Action1 {
  private final BookDetailActivity activity;

  private final BookShelf shelf;

  private ForwardAccess3700Action(BookDetailActivity activity, BookShelf shelf) {
    this.activity = activity;
    this.shelf = shelf;
  }

  public static Action1 create(BookDetailActivity activity, BookShelf shelf) {
    return new ForwardAccess3700Action(activity, shelf);
  }

  @Override
  public void call(Object value) {
    // The value is cast to Long, so an emission of any other type throws ClassCastException here.
    BookDetailActivity.access$3700(activity, shelf, (Long) value);
  }
}
