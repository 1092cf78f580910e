/*
 * Turns an EnvelopeDialog open event into a call on MainActivityNew: when the dialog reports it
 * was opened, the activity's dismissEnvelope gets the same dialog that was captured at creation.
 */
package com.selnovik.xuetang.main;

import com.selnovik.xuetang.view.dialog.EnvelopeDialog;

final class MainActivityDialogCallback implements EnvelopeDialog.OpenListener {
  private final MainActivityNew activity;

  private final EnvelopeDialog dialog;

  private MainActivityDialogCallback(MainActivityNew activity, EnvelopeDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  public static EnvelopeDialog.OpenListener create(MainActivityNew activity, EnvelopeDialog dialog) {
    return new MainActivityDialogCallback(activity, dialog);
  }

  @Override
  public void onOpen() {
    activity.dismissEnvelope(dialog);
  }
}
