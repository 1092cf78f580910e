/*
 * Connects UserAgreement's four view fields to the inflated layout and sends clicks on the back
 * view to onImgBookBack. bind looks up each view by id and casts it to the field's type. unbind
 * sets the same fields back to null, so the target no longer refers to the views.
 */
package com.selnovik.aiyou.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class UserAgreement$$ViewBinder<T extends com.selnovik.aiyou.activity.UserAgreement> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so a renamed id breaks at bind time.
    view = finder.findRequiredView(source, R.id.user_desc, "field 'userDesc'");
    target.userDesc = finder.castView(view, R.id.user_desc, "field 'userDesc'");
    view = finder.findRequiredView(source, R.id.wv_user_agreement, "field 'webView'");
    target.webView = finder.castView(view, R.id.wv_user_agreement, "field 'webView'");
    view = finder.findRequiredView(source, R.id.ll_pb_loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.ll_pb_loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.img_book_back, "field 'imgBookBack' and method 'onImgBookBack'");
    target.imgBookBack = finder.castView(view, R.id.img_book_back, "field 'imgBookBack'");
    // DebouncingOnClickListener ignores further clicks until the next frame, so a fast double tap
    // calls onImgBookBack once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onImgBookBack();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.userDesc = null;
    target.webView = null;
    target.loading = null;
    target.imgBookBack = null;
  }
}
