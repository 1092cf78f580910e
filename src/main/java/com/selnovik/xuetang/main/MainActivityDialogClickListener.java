/*
 * Dialog click listener tied to one MainActivityNew that passes the dialog and the clicked button
 * index unchanged to the activity's onPromotionConfirm.
 */
package com.selnovik.xuetang.main;

import android.content.DialogInterface;

final class MainActivityDialogClickListener implements DialogInterface.OnClickListener {
  private final MainActivityNew activity;

  private MainActivityDialogClickListener(MainActivityNew activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(MainActivityNew activity) {
    return new MainActivityDialogClickListener(activity);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.onPromotionConfirm(dialog, which);
  }
}
