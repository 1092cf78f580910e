/*
 * Binds RankPageActivity's back icon, title text, loading layout and list by id, and sends
 * debounced clicks on img_back to onImgBack. unbind sets all four fields back to null.
 */
package com.selnovik.aiyou.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class RankPageActivity$$ViewBinder<T extends RankPageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Only img_back gets a listener, so its view is kept in the local variable. The other three
    // are looked up and cast in a single expression each.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onImgBack'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgBack();
      }
    });
    // castView converts the found view to the field's declared type, and each call uses the
    // field's name as its error description.
    target.titleTv = finder.castView(finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
    target.loading = finder.castView(finder.findRequiredView(source, R.id.rl_pb, "field 'loading'"), R.id.rl_pb, "field 'loading'");
    target.listView = finder.castView(finder.findRequiredView(source, R.id.lv_man, "field 'listView'"), R.id.lv_man, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.imgBack = null;
    target.titleTv = null;
    target.loading = null;
    target.listView = null;
  }
}
