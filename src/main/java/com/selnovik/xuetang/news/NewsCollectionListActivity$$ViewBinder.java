/*
 * ButterKnife binder for the collection list activity. bind looks up the toolbar, recycler view
 * and refresh layout by id in the source and casts each into the matching activity field;
 * findRequiredView fails with the quoted field name if a view is missing. unbind sets the same
 * three fields back to null.
 */
package com.selnovik.xuetang.news;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.selnovik.xuetang.R;

public class NewsCollectionListActivity$$ViewBinder<T extends NewsCollectionListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mToolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
    target.mRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'"), R.id.refreshLayout, "field 'mRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
