/*
 * Wires the write screen's toolbar, input field and character counter into
 * BookReviewWriteActivity. bind looks up each required view by id and casts it to its field's
 * type, and unbind clears all three fields.
 */
package com.selnovik.xuetang.bookReview;

import android.view.View;

import com.selnovik.xuetang.R;

public class BookReviewWriteActivity$$ViewBinder<T extends com.selnovik.xuetang.bookReview.BookReviewWriteActivity> implements butterknife.ButterKnife.ViewBinder<T> {


  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");

    view = finder.findRequiredView(source, R.id.bookReview, "field 'bookReview'");
    target.bookReview = finder.castView(view, R.id.bookReview, "field 'bookReview'");

    view = finder.findRequiredView(source, R.id.textNum, "field 'textNum'");
    target.textNum = finder.castView(view, R.id.textNum, "field 'textNum'");
  }

  /**
   * After unbind, the activity's null checks on bookReview skip its keyboard calls.
   */
  @Override
  public void unbind(T target) {

    target.toolbar = null;
    target.bookReview = null;
    target.textNum = null;
  }
}
