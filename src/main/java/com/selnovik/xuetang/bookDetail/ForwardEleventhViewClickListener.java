/*
 * Routes a view click to the activity's onEleventhViewClick, passing the clicked view unchanged.
 */
package com.selnovik.xuetang.bookDetail;

import android.view.View;

final class ForwardEleventhViewClickListener implements View.OnClickListener {
  /**
   * Kept for the listener's lifetime, so the activity stays reachable while this listener is
   * referenced.
   */
  private final BookDetailActivity activity;

  private ForwardEleventhViewClickListener(BookDetailActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(BookDetailActivity activity) {
    return new ForwardEleventhViewClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onEleventhViewClick(view);
  }
}
