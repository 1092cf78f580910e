package com.selnovik.aiyou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;

/**
 * A list that asks its listener for more rows when it is scrolled to the end, and shows a
 * progress footer until the screen reports the load finished.
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {

    /** Called once each time the list reaches its end; a screen overrides one of the two. */
    public interface OnRefreshListener {
        default void onRefresh() {
        }

        default void onLoadMore() {
            onRefresh();
        }
    }

    private final ProgressBar footer;
    private OnRefreshListener listener;
    private boolean loading;

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new ProgressBar(context);
        footer.setVisibility(View.GONE);
        addFooterView(footer, null, false);
        setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && !loading && listener != null
                && getLastVisiblePosition() >= getCount() - 1 && getCount() > getHeaderViewsCount() + 1) {
            loading = true;
            footer.setVisibility(View.VISIBLE);
            listener.onLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /** Ends the load started at the list's end. */
    public void finishLoadMore(boolean done) {
        loading = false;
        footer.setVisibility(View.GONE);
    }

    public void finishLoading(boolean done) {
        finishLoadMore(done);
    }

    public void finishRefresh(boolean done) {
        finishLoadMore(done);
    }

    public void loadComplete(boolean done) {
        finishLoadMore(done);
    }

    public void onLoadComplete(boolean done) {
        finishLoadMore(done);
    }

    public void setHasMore(boolean done) {
        finishLoadMore(done);
    }
}
