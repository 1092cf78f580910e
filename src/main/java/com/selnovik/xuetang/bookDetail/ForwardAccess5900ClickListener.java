/*
 * Passes a view click on to BookDetailActivity.access$5900, along with the activity captured by
 * create.
 */
package com.selnovik.xuetang.bookDetail;

import android.view.View;

final class ForwardAccess5900ClickListener implements View.OnClickListener {
  private final BookDetailActivity activity;

  /**
   * Private, so create is the only way in, and it returns a new instance per call.
   */
  private ForwardAccess5900ClickListener(BookDetailActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(BookDetailActivity activity) {
    return new ForwardAccess5900ClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    BookDetailActivity.access$5900(activity, view);
  }
}
