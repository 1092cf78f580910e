/*
 * Sends a view click to the activity's onFirstViewClick, passing the view as received.
 */
package com.selnovik.xuetang.bookDetail;

import android.view.View;

final class ForwardFirstViewClickListener implements View.OnClickListener {
  /**
   * Set once by create; the listener keeps the activity reachable for as long as the listener
   * itself is.
   */
  private final BookDetailActivity activity;

  private ForwardFirstViewClickListener(BookDetailActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(BookDetailActivity activity) {
    return new ForwardFirstViewClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onFirstViewClick(view);
  }
}
