/*
 * Forwards every scroll change of an X5WebView to the activity's onScrollChanged, passing the web
 * view and the new and old scroll offsets through unchanged; create builds instances, since the
 * constructor is private.
 */
package com.selnovik.xuetang.webView;

import com.selnovik.xuetang.x5.X5WebView;
import com.tencent.smtt.sdk.WebView;

final class ScrollChangedListener implements X5WebView.ScrollViewListener {
  private final WebViewActivity activity;

  private ScrollChangedListener(WebViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onScrollChanged(WebView webView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    activity.onScrollChanged(webView, scrollX, scrollY, oldScrollX, oldScrollY);
  }

  public static X5WebView.ScrollViewListener create(WebViewActivity activity) {
    return new ScrollChangedListener(activity);
  }
}
