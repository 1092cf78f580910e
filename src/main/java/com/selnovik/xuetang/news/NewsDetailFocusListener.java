/*
 * Forwards focus changes of a view to NewsDetailActivity.onWriteCommentFocus with the view and its
 * new focus state. This happens both when the view gains focus and when it loses it.
 */
package com.selnovik.xuetang.news;

import android.view.View;

final class NewsDetailFocusListener implements View.OnFocusChangeListener {
  private final NewsDetailActivity activity;

  private NewsDetailFocusListener(NewsDetailActivity activity) {
    this.activity = activity;
  }

  public static View.OnFocusChangeListener create(NewsDetailActivity activity) {
    return new NewsDetailFocusListener(activity);
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    this.activity.onWriteCommentFocus(view, hasFocus);
  }
}
