/*
 * Holds one PayQQWalletState together with an activity and, when run, passes that state to the
 * activity's handleQQWalletPayState; the private constructor makes create the only way to build
 * one.
 */
package com.selnovik.xuetang.webView;

import com.tortalor.baselayer.pay.PayQQWalletState;

final class QQWalletPayRunnable implements Runnable {
  private final WebViewActivity activity;

  private final PayQQWalletState state;

  private QQWalletPayRunnable(WebViewActivity activity, PayQQWalletState state) {
    this.activity = activity;
    this.state = state;
  }

  @Override
  public void run() {
    activity.handleQQWalletPayState(state);
  }

  public static Runnable create(WebViewActivity activity, PayQQWalletState state) {
    return new QQWalletPayRunnable(activity, state);
  }
}
