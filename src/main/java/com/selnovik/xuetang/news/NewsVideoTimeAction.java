/*
 * Rx Action1 that casts each emitted value to Long and passes it to NewsVideoActivity.onTimerTick;
 * any other value type throws ClassCastException.
 */
package com.selnovik.xuetang.news;

import rx.functions.Action1;

final class NewsVideoTimeAction implements Action1 {
  private final NewsVideoActivity activity;

  private NewsVideoTimeAction(NewsVideoActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(NewsVideoActivity activity) {
    return new NewsVideoTimeAction(activity);
  }

  @Override
  public void call(Object p1) {
    activity.onTimerTick((Long) p1);
  }
}
