/*
 * Dialog button listener that sends every click to the static MainActivityNew.onPromotionCancel;
 * it holds no state, so one shared instance serves all dialogs.
 */
package com.selnovik.xuetang.main;

import android.content.DialogInterface;

final class DialogDismissClickListener implements DialogInterface.OnClickListener {
  private static final DialogDismissClickListener INSTANCE = new DialogDismissClickListener();

  private DialogDismissClickListener() {
  }

  public static DialogInterface.OnClickListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    MainActivityNew.onPromotionCancel(dialog, which);
  }
}
