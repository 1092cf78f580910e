/*
 * Click listener that passes the clicked view and the list captured at creation to
 * MyFragment.openAdsPopupUrl; the private constructor leaves the static create factory as the only
 * way to build one.
 */
package com.selnovik.xuetang.main;

import android.view.View;

import java.util.List;

final class MyFragmentClickListener implements View.OnClickListener {
  private final MyFragment fragment;

  private final List list;

  private MyFragmentClickListener(MyFragment fragment, List list) {
    this.fragment = fragment;
    this.list = list;
  }

  public static View.OnClickListener create(MyFragment fragment, List list) {
    return new MyFragmentClickListener(fragment, list);
  }

  @Override public void onClick(View view) {
    fragment.openAdsPopupUrl(list, view);
  }
}
