/*
 * Raw RxJava Action1 that forwards whatever item it receives, untyped, to
 * WithdrawDetailActivity.onFinishWithdraw, and create is the only way to construct one.
 */
package com.selnovik.xuetang.withdraw;

import rx.functions.Action1;

final class WithdrawDetailCallback implements Action1 {
  private final WithdrawDetailActivity activity;

  private WithdrawDetailCallback(WithdrawDetailActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(WithdrawDetailActivity activity) {
    return new WithdrawDetailCallback(activity);
  }

  @Override public void call(Object object) {
    activity.onFinishWithdraw(object);
  }
}
