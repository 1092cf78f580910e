/*
 * Rx action that casts each emitted value to Long and passes it to
 * NewsDetailActivity.onProgressTick. A value that is not a Long throws ClassCastException.
 */
package com.selnovik.xuetang.news;

import rx.functions.Action1;

final class NewsDetailSeekAction implements Action1 {
  private final NewsDetailActivity activity;

  private NewsDetailSeekAction(NewsDetailActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(NewsDetailActivity activity) {
    return new NewsDetailSeekAction(activity);
  }

  @Override
  public void call(Object value) {
    this.activity.onProgressTick((Long) value);
  }
}
