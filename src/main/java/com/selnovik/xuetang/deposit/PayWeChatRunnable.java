/*
 * Holds a DepositActivity and a PayWeChatState and, when run, passes both to
 * DepositActivity.invokeHandleWeChatState; the constructor is private, so create is the only way
 * to build one.
 */
package com.selnovik.xuetang.deposit;

import com.tortalor.baselayer.pay.PayWeChatState;

final class PayWeChatRunnable implements Runnable {
  private final DepositActivity activity;

  private final PayWeChatState weChatState;

  private PayWeChatRunnable(DepositActivity activity, PayWeChatState weChatState) {
    this.activity = activity;
    this.weChatState = weChatState;
  }

  public static Runnable create(DepositActivity activity, PayWeChatState weChatState) {
    return new PayWeChatRunnable(activity, weChatState);
  }

  @Override
  public void run() {
    DepositActivity.invokeHandleWeChatState(this.activity, this.weChatState);
  }
}
