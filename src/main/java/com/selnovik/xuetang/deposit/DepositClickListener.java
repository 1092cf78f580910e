/*
 * Routes a click to DepositActivity.invokeConfirmExchange with the activity and Deposit captured
 * at creation plus the clicked view.
 */
package com.selnovik.xuetang.deposit;

import android.view.View;

final class DepositClickListener implements View.OnClickListener {
  private final DepositActivity activity;

  /**
   * Fixed per instance, so each Deposit needs its own listener.
   */
  private final Deposit deposit;

  private DepositClickListener(DepositActivity activity, Deposit deposit) {
    this.activity = activity;
    this.deposit = deposit;
  }

  public static View.OnClickListener create(DepositActivity activity, Deposit deposit) {
    return new DepositClickListener(activity, deposit);
  }

  @Override
  public void onClick(View view) {
    DepositActivity.invokeConfirmExchange(this.activity, this.deposit, view);
  }
}
