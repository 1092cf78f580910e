/*
 * Click listener that hands every clicked View unchanged to
 * WithdrawDetailActivity.onExchangeClick. Its private constructor leaves create as the only
 * factory.
 */
package com.selnovik.xuetang.withdraw;

import android.view.View;

final class WithdrawDetailClickListener implements View.OnClickListener {
  private final WithdrawDetailActivity activity;

  private WithdrawDetailClickListener(WithdrawDetailActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(WithdrawDetailActivity activity) {
    return new WithdrawDetailClickListener(activity);
  }

  @Override public void onClick(View view) {
    activity.onExchangeClick(view);
  }
}
