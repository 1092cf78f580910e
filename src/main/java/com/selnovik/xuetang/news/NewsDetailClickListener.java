/*
 * Adapts a view click to NewsDetailActivity.scrollToTop and passes the clicked view. create hides
 * the private constructor and returns the listener typed as the Android interface.
 */
package com.selnovik.xuetang.news;

import android.view.View;

final class NewsDetailClickListener implements View.OnClickListener {
  private final NewsDetailActivity activity;

  private NewsDetailClickListener(NewsDetailActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(NewsDetailActivity activity) {
    return new NewsDetailClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    this.activity.scrollToTop(view);
  }
}
