/*
 * Holds one PayWeChatState together with an activity and, when run, passes that state to the
 * activity's handleWeChatPayState; the private constructor makes create the only way to build one.
 */
package com.selnovik.xuetang.webView;

import com.tortalor.baselayer.pay.PayWeChatState;

final class WeChatPayRunnable implements Runnable {
  private final WebViewActivity activity;

  private final PayWeChatState state;

  private WeChatPayRunnable(WebViewActivity activity, PayWeChatState state) {
    this.activity = activity;
    this.state = state;
  }

  @Override
  public void run() {
    activity.handleWeChatPayState(state);
  }

  public static Runnable create(WebViewActivity activity, PayWeChatState state) {
    return new WeChatPayRunnable(activity, state);
  }
}
