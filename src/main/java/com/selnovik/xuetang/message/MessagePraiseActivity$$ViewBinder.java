/*
 * ButterKnife view binder for MessagePraiseActivity. bind finds the toolbar, the swipe-refresh
 * container and the list in the source view and stores them in the activity's @Bind fields. unbind
 * sets all three back to null. initView and initData dereference these fields, so bind has to run
 * before them.
 */
package com.selnovik.xuetang.message;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.selnovik.xuetang.R;

public class MessagePraiseActivity$$ViewBinder<T extends MessagePraiseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each required lookup reports a missing id or a wrong view type with the quoted field
    // description.
    target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.refreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    // After this, the activity's view fields are null until the next bind.
    target.toolbar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
