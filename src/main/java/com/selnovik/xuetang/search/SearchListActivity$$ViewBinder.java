/*
 * ButterKnife binder for SearchListActivity: bind looks up five views by resource id in source and
 * casts them into the activity's fields, and unbind clears those same fields. Each description
 * string names the target field and is used in the error raised when a required view is absent
 * from the layout.
 */
package com.selnovik.xuetang.search;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selnovik.xuetang.R;

public class SearchListActivity$$ViewBinder<T extends SearchListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.recommendRecyclerView, "field 'mRecommendRecyclerView'");
    target.mRecommendRecyclerView = finder.castView(view, R.id.recommendRecyclerView, "field 'mRecommendRecyclerView'");
    view = finder.findRequiredView(source, R.id.noSearchResult, "field 'noSearchResult'");
    target.noSearchResult = finder.castView(view, R.id.noSearchResult, "field 'noSearchResult'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field drops the activity's references to its views after unbinding.
    target.toolbar = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.mRecommendRecyclerView = null;
    target.noSearchResult = null;
  }
}
