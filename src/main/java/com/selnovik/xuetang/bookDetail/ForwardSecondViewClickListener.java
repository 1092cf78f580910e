/*
 * Forwards a view click to the activity's onSecondViewClick, passing the view through untouched.
 */
package com.selnovik.xuetang.bookDetail;

import android.view.View;

final class ForwardSecondViewClickListener implements View.OnClickListener {
  /**
   * Final and set by create, so each listener targets exactly one activity and keeps it reachable.
   */
  private final BookDetailActivity activity;

  private ForwardSecondViewClickListener(BookDetailActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(BookDetailActivity activity) {
    return new ForwardSecondViewClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onSecondViewClick(view);
  }
}
