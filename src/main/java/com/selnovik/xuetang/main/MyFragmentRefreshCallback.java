/*
 * Adapts EnvelopeDialog's open event to the fragment, so each onOpen call runs
 * MyFragment.claimGifReward on the fragment captured by create.
 */
package com.selnovik.xuetang.main;

import com.selnovik.xuetang.view.dialog.EnvelopeDialog;

final class MyFragmentRefreshCallback implements EnvelopeDialog.OpenListener {
  private final MyFragment fragment;

  private MyFragmentRefreshCallback(MyFragment fragment) {
    this.fragment = fragment;
  }

  public static EnvelopeDialog.OpenListener create(MyFragment fragment) {
    return new MyFragmentRefreshCallback(fragment);
  }

  @Override public void onOpen() {
    fragment.claimGifReward();
  }
}
