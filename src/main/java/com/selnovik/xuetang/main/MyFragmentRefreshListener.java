package com.selnovik.xuetang.main;

import com.scwang.smartrefresh.layout.b.c;

/**
 * Forwards each a_ call to fragment.refreshData, passing the same refreshLayout through unchanged.
 */
final class MyFragmentRefreshListener implements c {
  private final MyFragment fragment;

  private MyFragmentRefreshListener(MyFragment fragment) {
    this.fragment = fragment;
  }

  public static c create(MyFragment fragment) {
    return new MyFragmentRefreshListener(fragment);
  }

  @Override public void a_(com.scwang.smartrefresh.layout.api.d refreshLayout) {
    fragment.refreshData(refreshLayout);
  }
}
