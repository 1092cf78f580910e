/*
 * PopupWindow dismiss listener that calls MyFragment.markFirstEnterDone on the captured fragment
 * each time the popup it is set on is dismissed.
 */
package com.selnovik.xuetang.main;

import android.widget.PopupWindow;

final class MyFragmentDismissListener implements PopupWindow.OnDismissListener {
  private final MyFragment fragment;

  private MyFragmentDismissListener(MyFragment fragment) {
    this.fragment = fragment;
  }

  public static PopupWindow.OnDismissListener create(MyFragment fragment) {
    return new MyFragmentDismissListener(fragment);
  }

  @Override public void onDismiss() {
    fragment.markFirstEnterDone();
  }
}
