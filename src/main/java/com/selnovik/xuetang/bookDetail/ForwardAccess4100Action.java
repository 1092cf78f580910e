/*
 * Adapts an RxJava Action1 to BookDetailActivity.access$4100, passing the captured activity and
 * list with each emitted value.
 */
package com.selnovik.xuetang.bookDetail;

import java.util.List;

import rx.functions.Action1;

final class ForwardAccess4100Action implements Action1 {
  private final BookDetailActivity activity;

  private final List list;

  private ForwardAccess4100Action(BookDetailActivity activity, List list) {
    this.activity = activity;
    this.list = list;
  }

  public static Action1 create(BookDetailActivity activity, List list) {
    return new ForwardAccess4100Action(activity, list);
  }

  @Override
  public void call(Object value) {
    // Casting to Long means any emission of another type throws ClassCastException.
    BookDetailActivity.access$4100(activity, list, (Long) value);
  }
}
