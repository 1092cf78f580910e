/*
 * Rx action that casts each emitted value to Long and passes it to
 * NewsDetailActivity.hideGoldDelayed. A value that is not a Long throws ClassCastException.
 */
package com.selnovik.xuetang.news;

import rx.functions.Action1;

final class NewsDetailDurationAction implements Action1 {
  private final NewsDetailActivity activity;

  private NewsDetailDurationAction(NewsDetailActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(NewsDetailActivity activity) {
    return new NewsDetailDurationAction(activity);
  }

  @Override
  public void call(Object value) {
    this.activity.hideGoldDelayed((Long) value);
  }
}
