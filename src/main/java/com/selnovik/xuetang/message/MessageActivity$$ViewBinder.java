/*
 * ButterKnife ViewBinder for MessageActivity: bind looks up each required view in source by id,
 * casts it into the activity's toolbar and three ImageView fields, and attaches debounced click
 * listeners that call clickCommentBack, clickPraise and clickSystem on the activity. unbind clears
 * only the four fields and leaves the click listeners on their views.
 */
package com.selnovik.xuetang.message;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class MessageActivity$$ViewBinder<T extends com.selnovik.xuetang.message.MessageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder and target are final so that the anonymous click listeners below can capture target.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field or method in its message, when the id is
    // not found in source, so a layout that lacks any of these ids fails at bind time.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView fails here, not at first use, if the view is not of the field's declared type.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.point_comment_back, "field 'mPointCommentBack'");
    target.mPointCommentBack = finder.castView(view, R.id.point_comment_back, "field 'mPointCommentBack'");
    view = finder.findRequiredView(source, R.id.point_praise, "field 'mPointPraise'");
    target.mPointPraise = finder.castView(view, R.id.point_praise, "field 'mPointPraise'");
    view = finder.findRequiredView(source, R.id.point_system, "field 'mPointSystem'");
    target.mPointSystem = finder.castView(view, R.id.point_system, "field 'mPointSystem'");
    view = finder.findRequiredView(source, R.id.layout_comment_back, "method 'clickCommentBack'");
    // DebouncingOnClickListener drops further clicks until the current click has been handled and
    // posted through, so a fast double tap runs clickCommentBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickCommentBack();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_praise, "method 'clickPraise'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickPraise();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_system, "method 'clickSystem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSystem();
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.mPointCommentBack = null;
    target.mPointPraise = null;
    target.mPointSystem = null;
  }
}
