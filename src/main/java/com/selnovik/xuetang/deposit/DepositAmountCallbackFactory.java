/*
 * Forwards the pay way chosen in a PayWayPopup to DepositActivity.invokeSetPayWay for the activity
 * captured at creation; the int passes through unchanged, and only create can build one.
 */
package com.selnovik.xuetang.deposit;

import com.selnovik.xuetang.view.popup.PayWayPopup;

final class DepositAmountCallbackFactory implements PayWayPopup.PayWayListener {
  private final DepositActivity activity;

  private DepositAmountCallbackFactory(DepositActivity activity) {
    this.activity = activity;
  }

  public static PayWayPopup.PayWayListener create(DepositActivity activity) {
    return new DepositAmountCallbackFactory(activity);
  }

  @Override
  public void onPayWaySelected(int payWay) {
    DepositActivity.invokeSetPayWay(this.activity, payWay);
  }
}
