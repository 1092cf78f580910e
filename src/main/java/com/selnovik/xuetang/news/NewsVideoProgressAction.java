/*
 * Rx Action1 that casts each emitted value to Long and passes it to
 * NewsVideoActivity.onProgressTick; any other value type throws ClassCastException.
 */
package com.selnovik.xuetang.news;

import rx.functions.Action1;

final class NewsVideoProgressAction implements Action1 {
  private final NewsVideoActivity activity;

  private NewsVideoProgressAction(NewsVideoActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(NewsVideoActivity activity) {
    return new NewsVideoProgressAction(activity);
  }

  @Override
  public void call(Object p1) {
    activity.onProgressTick((Long) p1);
  }
}
