/*
 * Hands a view click to the activity's onNinthViewClick, with the clicked view passed straight
 * through.
 */
package com.selnovik.xuetang.bookDetail;

import android.view.View;

final class ForwardNinthViewClickListener implements View.OnClickListener {
  /**
   * Assigned only in the private constructor, so the target activity never changes after create.
   */
  private final BookDetailActivity activity;

  private ForwardNinthViewClickListener(BookDetailActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(BookDetailActivity activity) {
    return new ForwardNinthViewClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onNinthViewClick(view);
  }
}
