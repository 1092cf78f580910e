/*
 * Looks up the toolbar, recycler view, refresh layout and classic header of the withdraw list
 * layout and stores them in a WithdrawListActivity's fields. It fails with IllegalStateException
 * when an id is missing or has the wrong type, and unbind clears the fields again.
 */
package com.selnovik.xuetang.withdraw;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.selnovik.xuetang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class WithdrawListActivity$$ViewBinder<T extends WithdrawListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    // The refreshLayout id is stored in the field named mSwipeRefreshLayout.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
  }

  /**
   * Nulls the same four fields; after this, finishRefresh's null check skips the refresh layout.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.header = null;
  }
}
