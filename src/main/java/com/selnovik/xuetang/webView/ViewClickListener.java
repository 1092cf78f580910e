/*
 * Routes each click on a view it is set on to the activity's onNavigationClick, passing the
 * clicked view along unchanged.
 */
package com.selnovik.xuetang.webView;

import android.view.View;

final class ViewClickListener implements View.OnClickListener {
  private final WebViewActivity activity;

  private ViewClickListener(WebViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onNavigationClick(view);
  }

  public static View.OnClickListener create(WebViewActivity activity) {
    return new ViewClickListener(activity);
  }
}
