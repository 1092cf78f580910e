// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served: members the app calls.
package com.scwang.smartrefresh.layout.api;

/** The refresh layout as its listeners see it. */
public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
