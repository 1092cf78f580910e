/*
 * Hands a view click to BookDetailActivity.access$6000, together with the activity stored when
 * create was called.
 */
package com.selnovik.xuetang.bookDetail;

import android.view.View;

final class ForwardAccess6000ClickListener implements View.OnClickListener {
  private final BookDetailActivity activity;

  /**
   * Private, so every instance comes from create, one per call.
   */
  private ForwardAccess6000ClickListener(BookDetailActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(BookDetailActivity activity) {
    return new ForwardAccess6000ClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    BookDetailActivity.access$6000(activity, view);
  }
}
