/*
 * Turns a view click into a call to the activity's shareToWechat, passing the share dialog
 * captured at creation along with the clicked view.
 */
package com.selnovik.xuetang.taskhall;

import android.view.View;

import com.selnovik.xuetang.view.dialog.WechatInviteShareDialog;

final class InviteApprenticeClickListener implements View.OnClickListener {
  private final InviteApprenticeActivity activity;
  private final WechatInviteShareDialog sharePopup;

  private InviteApprenticeClickListener(InviteApprenticeActivity activity,
      WechatInviteShareDialog sharePopup) {
    this.activity = activity;
    this.sharePopup = sharePopup;
  }

  public static View.OnClickListener create(InviteApprenticeActivity activity,
      WechatInviteShareDialog sharePopup) {
    return new InviteApprenticeClickListener(activity, sharePopup);
  }

  @Override 
  public void onClick(android.view.View p0) {
    // The clicked view is passed through unchanged as the second argument.
    activity.shareToWechat(sharePopup, p0);
  }
}
