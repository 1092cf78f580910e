/*
 * RxJava Action1 that forwards every emitted value to finishOnEvent of the held
 * WithdrawConfirmActivity. Outside the class, create is the only way to build one.
 */
package com.selnovik.xuetang.withdraw;

import rx.functions.Action1;

final class WithdrawConfirmActivityAction implements Action1 {
  private final WithdrawConfirmActivity activity;

  private WithdrawConfirmActivityAction(WithdrawConfirmActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(WithdrawConfirmActivity activity) {
    return new WithdrawConfirmActivityAction(activity);
  }

  @Override
  public void call(Object value) {
    activity.finishOnEvent(value);
  }
}
