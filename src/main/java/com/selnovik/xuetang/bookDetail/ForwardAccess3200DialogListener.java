/*
 * Routes a dialog button click to BookDetailActivity.access$3200 with the dialog and the button
 * index.
 */
package com.selnovik.xuetang.bookDetail;

import android.content.DialogInterface;

final class ForwardAccess3200DialogListener implements DialogInterface.OnClickListener {
  /**
   * One stateless instance serves every caller, since onClick needs no activity reference.
   */
  private static final ForwardAccess3200DialogListener instance = new ForwardAccess3200DialogListener();

  private ForwardAccess3200DialogListener() {
  }

  public static DialogInterface.OnClickListener getInstance() {
    return instance;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    BookDetailActivity.access$3200(dialog, which);
  }
}
