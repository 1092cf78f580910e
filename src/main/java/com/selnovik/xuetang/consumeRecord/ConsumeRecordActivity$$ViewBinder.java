/*
 * Binds ConsumeRecordActivity's toolbar, record list and refresh layout from its inflated view by
 * id, and clears them again on unbind.
 */
package com.selnovik.xuetang.consumeRecord;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.selnovik.xuetang.R;

public class ConsumeRecordActivity$$ViewBinder<T extends ConsumeRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, citing the quoted field name, if the layout lacks the id. castView
    // then converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.consumeRecordRecyclerView, "field 'consumeRecordRecyclerView'");
    target.consumeRecordRecyclerView = finder.castView(view, R.id.consumeRecordRecyclerView, "field 'consumeRecordRecyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.consumeRecordRecyclerView = null;
    target.refreshLayout = null;
  }
}
