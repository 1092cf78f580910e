/*
 * Forwards the platform picked in a ShareDialog to BookDetailActivity.access$3800, along with the
 * activity given to create.
 */
package com.selnovik.xuetang.bookDetail;

import com.tortalor.baselayer.share.ShareDialog;

final class ForwardAccess3800Callback implements ShareDialog.PlatformSelectListener {
  private final BookDetailActivity activity;

  private ForwardAccess3800Callback(BookDetailActivity activity) {
    this.activity = activity;
  }

  public static ShareDialog.PlatformSelectListener create(BookDetailActivity activity) {
    return new ForwardAccess3800Callback(activity);
  }

  @Override
  public void onPlatformSelected(String platform) {
    BookDetailActivity.access$3800(activity, platform);
  }
}
