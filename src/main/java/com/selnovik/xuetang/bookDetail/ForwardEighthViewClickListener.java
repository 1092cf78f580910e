/*
 * Routes a view click to the activity's onEighthViewClick, passing the clicked view unchanged.
 */
package com.selnovik.xuetang.bookDetail;

import android.view.View;

final class ForwardEighthViewClickListener implements View.OnClickListener {
  /**
   * Kept for the listener's lifetime, so the activity stays reachable while this listener is
   * referenced.
   */
  private final BookDetailActivity activity;

  private ForwardEighthViewClickListener(BookDetailActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(BookDetailActivity activity) {
    return new ForwardEighthViewClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onEighthViewClick(view);
  }
}
