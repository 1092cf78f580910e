/*
 * Binds BookSpecialDetailActivity's toolbar, recyclerView and refreshLayout fields to views found
 * by id through ButterKnife. bind() looks up each id as a required view, failing if one is
 * missing, and casts it to the field's type. unbind() nulls the same three fields so the activity
 * stops holding the views.
 */
package com.selnovik.xuetang.bookSpecial;

import android.view.View;

import butterknife.ButterKnife;

import com.selnovik.xuetang.R;

public class BookSpecialDetailActivity$$ViewBinder<T extends com.selnovik.xuetang.bookSpecial.BookSpecialDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
