// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served: members the app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/** A view shown below the content while it is pulled up or loading more. */
public interface RefreshFooter {
    View getView();

    void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState);
}
