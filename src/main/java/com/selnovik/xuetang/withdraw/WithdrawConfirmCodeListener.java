package com.selnovik.xuetang.withdraw;

import com.dalimao.corelibrary.VerificationCodeInput;

/**
 * Adapter that forwards each content string from the code input straight to the activity's
 * setVerifyCode.
 */
final class WithdrawConfirmCodeListener implements VerificationCodeInput.a_2 {
  private final WithdrawConfirmActivity activity;

  private WithdrawConfirmCodeListener(WithdrawConfirmActivity activity) {
    this.activity = activity;
  }

  public static VerificationCodeInput.a_2 create(
      WithdrawConfirmActivity activity) {
    return new WithdrawConfirmCodeListener(activity);
  }

  @Override public void a(String content) {
    activity.setVerifyCode(content);
  }
}
