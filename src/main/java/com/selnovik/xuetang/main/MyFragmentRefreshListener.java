/*
 * Pull-to-refresh listener for the SmartRefresh layout that holds no state of its own besides the
 * fragment, and is built only through the static create factory.
 */
package com.selnovik.xuetang.main;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Forwards each onRefresh call to fragment.refreshData, passing the same refreshLayout through unchanged.
 */
final class MyFragmentRefreshListener implements OnRefreshListener {
  /**
   * Held strongly, so the fragment stays reachable for as long as the refresh layout keeps this
   * listener.
   */
  private final MyFragment fragment;

  private MyFragmentRefreshListener(MyFragment fragment) {
    this.fragment = fragment;
  }

  public static OnRefreshListener create(MyFragment fragment) {
    return new MyFragmentRefreshListener(fragment);
  }

  @Override public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
    fragment.refreshData(refreshLayout);
  }
}
