/*
 * Defers QQ Wallet state handling until run, which passes the captured activity and
 * PayQQWalletState to DepositActivity.invokeHandleQQWalletState.
 */
package com.selnovik.xuetang.deposit;

import com.tortalor.baselayer.pay.PayQQWalletState;

final class PayQQWalletRunnable implements Runnable {
  private final DepositActivity activity;

  /**
   * Captured once at creation, so running the same Runnable twice hands over the same state again.
   */
  private final PayQQWalletState qqWalletState;

  private PayQQWalletRunnable(DepositActivity activity, PayQQWalletState qqWalletState) {
    this.activity = activity;
    this.qqWalletState = qqWalletState;
  }

  public static Runnable create(DepositActivity activity, PayQQWalletState qqWalletState) {
    return new PayQQWalletRunnable(activity, qqWalletState);
  }

  @Override
  public void run() {
    DepositActivity.invokeHandleQQWalletState(this.activity, this.qqWalletState);
  }
}
