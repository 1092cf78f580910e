// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served: members the app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/** A view shown above the content while it is pulled down or refreshing. */
public interface RefreshHeader {
    View getView();

    void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState);
}
