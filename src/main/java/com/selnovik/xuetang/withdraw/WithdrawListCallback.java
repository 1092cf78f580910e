/*
 * Untyped Action1 whose call passes the received object straight to
 * WithdrawListActivity.loadWithdraws. It is built only through create.
 */
package com.selnovik.xuetang.withdraw;

import rx.functions.Action1;

final class WithdrawListCallback implements Action1 {
  private final WithdrawListActivity activity;

  private WithdrawListCallback(WithdrawListActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(WithdrawListActivity activity) {
    return new WithdrawListCallback(activity);
  }

  @Override public void call(Object object) {
    activity.loadWithdraws(object);
  }
}
