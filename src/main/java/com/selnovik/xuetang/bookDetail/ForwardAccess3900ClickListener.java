/*
 * Turns a view click into a call to BookDetailActivity.access$3900 with the activity and list that
 * were passed to create.
 */
package com.selnovik.xuetang.bookDetail;

import android.view.View;

import java.util.List;

final class ForwardAccess3900ClickListener implements View.OnClickListener {
  private final BookDetailActivity activity;

  private final List list;

  private ForwardAccess3900ClickListener(BookDetailActivity activity, List list) {
    this.activity = activity;
    this.list = list;
  }

  public static View.OnClickListener create(BookDetailActivity activity, List list) {
    return new ForwardAccess3900ClickListener(activity, list);
  }

  @Override
  public void onClick(View view) {
    // Every click reuses the stored list; the clicked view goes through as given.
    BookDetailActivity.access$3900(activity, list, view);
  }
}
