/*
 * Holds one PayAliState together with an activity and, when run, passes that state to the
 * activity's handleAliPayState; create is the only way to build one.
 */
package com.selnovik.xuetang.webView;

import com.tortalor.baselayer.pay.PayAliState;

final class AliPayRunnable implements Runnable {
  private final WebViewActivity activity;

  private final PayAliState state;

  private AliPayRunnable(WebViewActivity activity, PayAliState state) {
    this.activity = activity;
    this.state = state;
  }

  @Override
  public void run() {
    activity.handleAliPayState(state);
  }

  public static Runnable create(WebViewActivity activity, PayAliState state) {
    return new AliPayRunnable(activity, state);
  }
}
