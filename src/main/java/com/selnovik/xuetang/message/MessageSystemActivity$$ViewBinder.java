/*
 * Connects MessageSystemActivity's toolbar, refresh layout and list fields to views in the given
 * source by resource id, and clears them again on unbind.
 */
package com.selnovik.xuetang.message;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.selnovik.xuetang.R;

public class MessageSystemActivity$$ViewBinder<T extends com.selnovik.xuetang.message.MessageSystemActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required: the Finder reports a missing id using the field description passed
    // here, and castView converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields on unbind drops the activity's hold on its views.
    target.toolbar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
