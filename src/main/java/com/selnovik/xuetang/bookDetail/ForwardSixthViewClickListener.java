/*
 * Delivers a view click to the activity's onSixthViewClick, with the clicked view unchanged.
 */
package com.selnovik.xuetang.bookDetail;

import android.view.View;

final class ForwardSixthViewClickListener implements View.OnClickListener {
  /**
   * Fixed when create runs, so the listener always calls back into that same activity.
   */
  private final BookDetailActivity activity;

  private ForwardSixthViewClickListener(BookDetailActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(BookDetailActivity activity) {
    return new ForwardSixthViewClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onSixthViewClick(view);
  }
}
