// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served: members the app calls.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/** Hears every stage of a pull: override the ones wanted. Offsets are in pixels. */
public class SimpleMultiPurposeListener implements OnRefreshListener {
    public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
    }

    public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
    }

    public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {
    }

    public void onHeaderFinish(RefreshHeader header, boolean success) {
    }

    public void onFooterPulling(RefreshFooter footer, float percent, int offset, int footerHeight, int extendHeight) {
    }

    public void onFooterReleasing(RefreshFooter footer, float percent, int offset, int footerHeight, int extendHeight) {
    }

    public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {
    }

    public void onFooterFinish(RefreshFooter footer, boolean success) {
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
    }

    /**
     * The library class also implements the load-more listener; this stub implements only
     * OnRefreshListener, so onLoadMore here overrides nothing.
     */
    public void onLoadMore(RefreshLayout refreshLayout) {
    }

    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }
}
