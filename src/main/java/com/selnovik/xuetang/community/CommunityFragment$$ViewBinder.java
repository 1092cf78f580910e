/*
 * Connects a CommunityFragment to the views in its inflated layout, and releases them again. For
 * each of five ids, bind finds the required view in the source and casts it into the matching
 * field. The quoted field name is only used to describe a failed lookup or cast. unbind sets the
 * same five fields back to null.
 */
package com.selnovik.xuetang.community;

import android.view.View;

import butterknife.ButterKnife;

import com.selnovik.xuetang.R;

public class CommunityFragment$$ViewBinder<T extends CommunityFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.news_index, "field 'newsIndex'");
    target.newsIndex = finder.castView(view, R.id.news_index, "field 'newsIndex'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.header = null;
    target.newsIndex = null;
  }
}
