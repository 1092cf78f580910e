/*
 * Forwards a view click to the activity's onSeventhViewClick, passing the view through untouched.
 */
package com.selnovik.xuetang.bookDetail;

import android.view.View;

final class ForwardSeventhViewClickListener implements View.OnClickListener {
  /**
   * Final and set by create, so each listener targets exactly one activity and keeps it reachable.
   */
  private final BookDetailActivity activity;

  private ForwardSeventhViewClickListener(BookDetailActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(BookDetailActivity activity) {
    return new ForwardSeventhViewClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onSeventhViewClick(view);
  }
}
