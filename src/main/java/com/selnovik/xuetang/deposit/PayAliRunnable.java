/*
 * Defers Alipay state handling: run passes the captured activity and PayAliState to
 * DepositActivity.invokeHandleAliState, so the work happens when the Runnable is executed, not
 * when it is created.
 */
package com.selnovik.xuetang.deposit;

import com.tortalor.baselayer.pay.PayAliState;

final class PayAliRunnable implements Runnable {
  private final DepositActivity activity;

  private final PayAliState aliState;

  private PayAliRunnable(DepositActivity activity, PayAliState aliState) {
    this.activity = activity;
    this.aliState = aliState;
  }

  public static Runnable create(DepositActivity activity, PayAliState aliState) {
    return new PayAliRunnable(activity, aliState);
  }

  @Override
  public void run() {
    DepositActivity.invokeHandleAliState(this.activity, this.aliState);
  }
}
