/*
 * Relays a view click to the activity's onThirdViewClick, passing the clicked view as is.
 */
package com.selnovik.xuetang.bookDetail;

import android.view.View;

final class ForwardThirdViewClickListener implements View.OnClickListener {
  /**
   * Stored by the private constructor, so the listener holds the activity for its whole lifetime.
   */
  private final BookDetailActivity activity;

  private ForwardThirdViewClickListener(BookDetailActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(BookDetailActivity activity) {
    return new ForwardThirdViewClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onThirdViewClick(view);
  }
}
