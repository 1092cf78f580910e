/*
 * Hands a view click to the activity's onFourthViewClick, with the clicked view passed straight
 * through.
 */
package com.selnovik.xuetang.bookDetail;

import android.view.View;

final class ForwardFourthViewClickListener implements View.OnClickListener {
  /**
   * Assigned only in the private constructor, so the target activity never changes after create.
   */
  private final BookDetailActivity activity;

  private ForwardFourthViewClickListener(BookDetailActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(BookDetailActivity activity) {
    return new ForwardFourthViewClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onFourthViewClick(view);
  }
}
