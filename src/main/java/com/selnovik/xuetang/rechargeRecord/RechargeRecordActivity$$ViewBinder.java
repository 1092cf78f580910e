/*
 * Binds the recharge screen's toolbar, record list and pull-to-refresh layout to the activity's
 * fields, and clears them again. bind looks each view up by id, fails if it is absent, casts it to
 * the field's type and assigns it. unbind sets the same three fields back to null.
 */
package com.selnovik.xuetang.rechargeRecord;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.selnovik.xuetang.R;

public class RechargeRecordActivity$$ViewBinder<T extends com.selnovik.xuetang.rechargeRecord.RechargeRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field, so a missing view or a failed cast reports which
    // binding went wrong.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rechargeRecordRecyclerView, "field 'rechargeRecordRecyclerView'");
    target.rechargeRecordRecyclerView = (RecyclerView) finder.castView(view, R.id.rechargeRecordRecyclerView, "field 'rechargeRecordRecyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to its views after unbinding.
    target.toolbar = null;
    target.rechargeRecordRecyclerView = null;
    target.refreshLayout = null;
  }
}
