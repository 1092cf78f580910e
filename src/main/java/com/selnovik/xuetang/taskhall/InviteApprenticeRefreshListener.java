/*
 * Forwards each swipe-to-refresh gesture to the activity's refreshData, holding only the activity
 * given at creation.
 */
package com.selnovik.xuetang.taskhall;

import android.support.v4.widget.SwipeRefreshLayout;

final class InviteApprenticeRefreshListener
    implements SwipeRefreshLayout.OnRefreshListener {
  private final InviteApprenticeActivity activity;

  private InviteApprenticeRefreshListener(InviteApprenticeActivity activity) {
    this.activity = activity;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(
      InviteApprenticeActivity activity) {
    return new InviteApprenticeRefreshListener(activity);
  }

  /**
   * Runs on every pull gesture; the listener keeps no refresh state of its own.
   */
  @Override 
  public void onRefresh() {
    activity.refreshData();
  }
}
