/*
 * Binds the activity's five view fields to views found by id in the given source, and wires the
 * submit button's click to the activity's onSubmit. Each lookup uses findRequiredView, so a
 * missing id fails the bind instead of leaving a null field; the description string names the
 * field in that error. The click goes through ButterKnife's DebouncingOnClickListener, which drops
 * rapid repeat clicks.
 */
package com.selnovik.xuetang.chat.chatBookComment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class ChatBookCommentListActivity$$ViewBinder<T extends com.selnovik.xuetang.chat.chatBookComment.ChatBookCommentListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.bookReview = finder.castView((View) finder.findRequiredView(source, R.id.bookReview, "field 'bookReview'"), R.id.bookReview, "field 'bookReview'");
    View view;
    // The submit view is fetched once into a local so the same instance both fills the field and
    // receives the click listener.
    view = (View) finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onSubmit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmit();
      }
    });
    target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
  }

  /**
   * Clears only the fields; the click listener set in bind stays attached to the submit view.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.recyclerView = null;
    target.bookReview = null;
    target.submit = null;
    target.refreshLayout = null;
  }
}
