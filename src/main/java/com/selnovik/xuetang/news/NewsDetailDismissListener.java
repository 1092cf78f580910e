/*
 * Forwards a PopupWindow dismiss to NewsDetailActivity.markGuideShown, so any way of closing the
 * popup runs that method. Instances come only from create, which returns the interface type.
 */
package com.selnovik.xuetang.news;

import android.widget.PopupWindow;

final class NewsDetailDismissListener implements PopupWindow.OnDismissListener {
  private final NewsDetailActivity activity;

  private NewsDetailDismissListener(NewsDetailActivity activity) {
    this.activity = activity;
  }

  public static PopupWindow.OnDismissListener create(NewsDetailActivity activity) {
    return new NewsDetailDismissListener(activity);
  }

  @Override
  public void onDismiss() {
    this.activity.markGuideShown();
  }
}
