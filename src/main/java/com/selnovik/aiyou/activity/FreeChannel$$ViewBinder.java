/*
 * Connects FreeChannel's annotated fields to views in its layout. bind finds each required view by
 * id, casts it into the matching field of the target, and sends taps on the back image to
 * onImgBack through a debounced click listener. unbind sets the same four fields back to null, so
 * the activity no longer holds the views.
 */
package com.selnovik.aiyou.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class FreeChannel$$ViewBinder<T extends FreeChannel> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the method, and ButterKnife shows it in its
    // error when this required view is absent.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onImgBack'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgBack();
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.rl_pb, "field 'loading'");
    target.loading = finder.castView(view, R.id.rl_pb, "field 'loading'");
    view = finder.findRequiredView(source, R.id.lv_man, "field 'refreshListView'");
    target.refreshListView = finder.castView(view, R.id.lv_man, "field 'refreshListView'");
  }

  /**
   * This clears exactly the fields that bind set.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.titleTv = null;
    target.loading = null;
    target.refreshListView = null;
  }
}
