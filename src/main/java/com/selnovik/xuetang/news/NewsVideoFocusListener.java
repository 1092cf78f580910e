/*
 * Forwards focus changes of a view to NewsVideoActivity.onCommentFocusChanged with the view and
 * its new focus state. This happens both when the view gains focus and when it loses it.
 */
package com.selnovik.xuetang.news;

import android.view.View;

final class NewsVideoFocusListener implements View.OnFocusChangeListener {
  private final NewsVideoActivity activity;

  private NewsVideoFocusListener(NewsVideoActivity activity) {
    this.activity = activity;
  }

  public static View.OnFocusChangeListener create(NewsVideoActivity activity) {
    return new NewsVideoFocusListener(activity);
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    this.activity.onCommentFocusChanged(view, hasFocus);
  }
}
