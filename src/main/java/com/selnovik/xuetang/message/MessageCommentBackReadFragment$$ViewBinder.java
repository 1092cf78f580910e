/*
 * Connects a MessageCommentBackReadFragment to its layout. bind finds the refresh layout and the
 * recycler view in source, failing with the quoted field description if either is absent, and
 * casts them into the fragment's fields. unbind sets both fields back to null.
 */
package com.selnovik.xuetang.message;

import android.view.View;

import butterknife.ButterKnife;

import com.selnovik.xuetang.R;

public class MessageCommentBackReadFragment$$ViewBinder<T extends MessageCommentBackReadFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
