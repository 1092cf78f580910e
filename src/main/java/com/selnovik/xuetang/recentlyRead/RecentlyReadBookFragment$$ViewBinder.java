/*
 * Uses ButterKnife to look up the fragment's refresh layout and recycler view by id, failing with
 * the quoted field name if either is missing or of the wrong type. On unbind it nulls both fields.
 */
package com.selnovik.xuetang.recentlyRead;

import android.view.View;

import butterknife.ButterKnife;

import com.selnovik.xuetang.R;

public class RecentlyReadBookFragment$$ViewBinder<T extends RecentlyReadBookFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Reached through ButterKnife.unbind in onDestroyView. Afterwards setRefreshing finds a null
    // layout and returns.
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
