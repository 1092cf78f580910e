/*
 * Binds and releases the three views that UserPurchaseBookActivity uses. bind looks up each id in
 * the source, fails with a message naming the field if the view is absent, and casts the view to
 * the field's type. unbind nulls the same fields so the activity drops its view references.
 */
package com.selnovik.xuetang.buyRecord;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.selnovik.xuetang.R;

public class UserPurchaseBookActivity$$ViewBinder<T extends UserPurchaseBookActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.bookPurchaseRecordRecyclerView, "field 'bookPurchaseRecordRecyclerView'");
    target.bookPurchaseRecordRecyclerView = (RecyclerView) finder.castView(view, R.id.bookPurchaseRecordRecyclerView, "field 'bookPurchaseRecordRecyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.bookPurchaseRecordRecyclerView = null;
    target.refreshLayout = null;
  }
}
