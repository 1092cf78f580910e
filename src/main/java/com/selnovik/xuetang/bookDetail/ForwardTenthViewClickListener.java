/*
 * Delivers a view click to the activity's onTenthViewClick, with the clicked view unchanged.
 */
package com.selnovik.xuetang.bookDetail;

import android.view.View;

final class ForwardTenthViewClickListener implements View.OnClickListener {
  /**
   * Fixed when create runs, so the listener always calls back into that same activity.
   */
  private final BookDetailActivity activity;

  private ForwardTenthViewClickListener(BookDetailActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(BookDetailActivity activity) {
    return new ForwardTenthViewClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onTenthViewClick(view);
  }
}
