/*
 * Binds AllChannel's back image, title, loading view and list to their ids and sends back-image
 * clicks to target.onImgBack. All four fields are released on unbind.
 */
package com.selnovik.aiyou.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class AllChannel$$ViewBinder<T extends AllChannel> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onImgBack'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so quick repeated taps do not call onImgBack several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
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

  @Override
  public void unbind(T target) {
    target.imgBack = null;
    target.titleTv = null;
    target.loading = null;
    target.refreshListView = null;
  }
}
