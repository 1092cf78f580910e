/*
 * Sends a view click to the activity's onFifthViewClick, passing the view as received.
 */
package com.selnovik.xuetang.bookDetail;

import android.view.View;

final class ForwardFifthViewClickListener implements View.OnClickListener {
  /**
   * Set once by create; the listener keeps the activity reachable for as long as the listener
   * itself is.
   */
  private final BookDetailActivity activity;

  private ForwardFifthViewClickListener(BookDetailActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(BookDetailActivity activity) {
    return new ForwardFifthViewClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onFifthViewClick(view);
  }
}
