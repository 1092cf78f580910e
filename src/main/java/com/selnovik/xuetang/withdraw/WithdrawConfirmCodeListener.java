/*
 * Bridges VerificationCodeInput to WithdrawConfirmActivity: when the input reports a finished
 * code, onComplete passes that string to setVerifyCode, and instances come only from create.
 */
package com.selnovik.xuetang.withdraw;

import com.dalimao.corelibrary.VerificationCodeInput;

final class WithdrawConfirmCodeListener implements VerificationCodeInput.Listener {
  private final WithdrawConfirmActivity activity;

  private WithdrawConfirmCodeListener(WithdrawConfirmActivity activity) {
    this.activity = activity;
  }

  public static VerificationCodeInput.Listener create(
      WithdrawConfirmActivity activity) {
    return new WithdrawConfirmCodeListener(activity);
  }

  @Override public void onComplete(String content) {
    activity.setVerifyCode(content);
  }
}
