/*
 * Turns each swipe-to-refresh gesture into a call to reloadPage on the activity given to create,
 * the only way to build one.
 */
package com.selnovik.xuetang.webView;

import android.support.v4.widget.SwipeRefreshLayout;

final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final WebViewActivity activity;

  private RefreshListener(WebViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh() {
    activity.reloadPage();
  }

  public static SwipeRefreshLayout.OnRefreshListener create(WebViewActivity activity) {
    return new RefreshListener(activity);
  }
}
