/*
 * Forwards touch events to NewsDetailActivity.onScrollTouch and returns its result. Under the
 * Android contract, returning true consumes the event, so the activity's answer decides whether
 * further touch handling runs.
 */
package com.selnovik.xuetang.news;

import android.view.MotionEvent;
import android.view.View;

final class NewsDetailTouchListener implements View.OnTouchListener {
  private final NewsDetailActivity activity;

  private NewsDetailTouchListener(NewsDetailActivity activity) {
    this.activity = activity;
  }

  public static View.OnTouchListener create(NewsDetailActivity activity) {
    return new NewsDetailTouchListener(activity);
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    return this.activity.onScrollTouch(view, event);
  }
}
