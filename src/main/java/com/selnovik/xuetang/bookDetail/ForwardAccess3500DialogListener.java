/*
 * Routes a dialog button click to BookDetailActivity.access$3500, together with the activity
 * captured when the listener was created.
 */
package com.selnovik.xuetang.bookDetail;

import android.content.DialogInterface;

final class ForwardAccess3500DialogListener implements DialogInterface.OnClickListener {
  private final BookDetailActivity activity;

  /**
   * Private, so create is the only way in, and it builds a fresh listener per call.
   */
  private ForwardAccess3500DialogListener(BookDetailActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(BookDetailActivity activity) {
    return new ForwardAccess3500DialogListener(activity);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    BookDetailActivity.access$3500(activity, dialog, which);
  }
}
