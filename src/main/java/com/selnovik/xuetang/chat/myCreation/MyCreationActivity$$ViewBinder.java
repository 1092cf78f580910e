/*
 * Ties the activity's four view fields to their views in the layout and wires a click on the
 * create button. bind() looks up each required view by id and casts it into its field. unbind()
 * clears those fields again.
 */
package com.selnovik.xuetang.chat.myCreation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class MyCreationActivity$$ViewBinder<T extends MyCreationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    // The create view fills a field and also takes a click handler, so its lookup message names
    // both. A missing view fails here with that text.
    view = finder.findRequiredView(source, R.id.create, "field 'create' and method 'clickCreate'");
    target.create = finder.castView(view, R.id.create, "field 'create'");
    // The debouncing listener lets rapid repeated taps fall through, so clickCreate is not run
    // twice in a burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickCreate();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listener set on the button is left in place.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.create = null;
  }
}
