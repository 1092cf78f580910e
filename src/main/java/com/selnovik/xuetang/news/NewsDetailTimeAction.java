/*
 * Rx action that casts each emitted value to Long and hands it to
 * NewsDetailActivity.hideGoldTimer. A value that is not a Long throws ClassCastException.
 */
package com.selnovik.xuetang.news;

import rx.functions.Action1;

final class NewsDetailTimeAction implements Action1 {
  private final NewsDetailActivity activity;

  private NewsDetailTimeAction(NewsDetailActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(NewsDetailActivity activity) {
    return new NewsDetailTimeAction(activity);
  }

  @Override
  public void call(Object value) {
    this.activity.hideGoldTimer((Long) value);
  }
}
