/*
 * Touch listener that hands each touch to NewsVideoActivity.onScrollTouch and returns its result,
 * so the activity decides whether the event is consumed.
 */
package com.selnovik.xuetang.news;

import android.view.MotionEvent;
import android.view.View;

final class NewsVideoTouchListener implements View.OnTouchListener {
  private final NewsVideoActivity activity;

  private NewsVideoTouchListener(NewsVideoActivity activity) {
    this.activity = activity;
  }

  public static View.OnTouchListener create(NewsVideoActivity activity) {
    return new NewsVideoTouchListener(activity);
  }

  @Override
  public boolean onTouch(View p1, MotionEvent p2) {
    return activity.onScrollTouch(p1,p2);
  }
}
