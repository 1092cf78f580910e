/*
 * Rx Action1 that casts each emitted value to Long and passes it to
 * NewsVideoActivity.onAdTimerTick; any other value type throws ClassCastException.
 */
package com.selnovik.xuetang.news;

import rx.functions.Action1;

final class NewsVideoDurationAction implements Action1 {
  private final NewsVideoActivity activity;

  private NewsVideoDurationAction(NewsVideoActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(NewsVideoActivity activity) {
    return new NewsVideoDurationAction(activity);
  }

  @Override
  public void call(Object p1) {
    activity.onAdTimerTick((Long) p1);
  }
}
