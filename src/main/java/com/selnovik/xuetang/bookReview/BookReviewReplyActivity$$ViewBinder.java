/*
 * Wires the reply screen's views into BookReviewReplyActivity. bind finds each required view by id
 * in source, casts it to its field's type and stores it. unbind clears the same five fields. Each
 * lookup here matches one Bind or OnClick annotation on the activity.
 */
package com.selnovik.xuetang.bookReview;

import android.view.View;

import com.selnovik.xuetang.R;

public class BookReviewReplyActivity$$ViewBinder<T extends com.selnovik.xuetang.bookReview.BookReviewReplyActivity> implements butterknife.ButterKnife.ViewBinder<T> {


  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");

    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");

    view = finder.findRequiredView(source, R.id.bookReview, "field 'bookReview'");
    target.bookReview = finder.castView(view, R.id.bookReview, "field 'bookReview'");

    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onSubmit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    // Wrapping onSubmit in a debouncing listener drops rapid repeat taps, so a quick double tap
    // does not call onSubmit twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View v
      ) {
        target.onSubmit();
      }
    });

    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {

    target.toolbar = null;
    target.recyclerView = null;
    target.bookReview = null;
    target.submit = null;
    target.refreshLayout = null;
  }
}
