/*
 * Binds a BookCataActivity to its layout. bind finds and casts the back icon, title, loading
 * overlay and list into their fields, and attaches a debounced click on the back icon that calls
 * onImgBack. unbind nulls those four fields.
 */
package com.selnovik.aiyou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.aiyou.view.RefreshListView;
import com.selnovik.xuetang.R;

public class BookCataActivity$$ViewBinder<T extends BookCataActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onImgBack'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgBack();
      }
    });
    target.titleTv = finder.castView(finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
    // The id rl_pb is stored in the field named loading, which the activity hides once the catalog
    // arrives.
    target.loading = finder.castView(finder.findRequiredView(source, R.id.rl_pb, "field 'loading'"), R.id.rl_pb, "field 'loading'");
    target.refreshListView = finder.castView(finder.findRequiredView(source, R.id.lv_man, "field 'refreshListView'"), R.id.lv_man, "field 'refreshListView'");
  }

  @Override
  public void unbind(T target) {
    target.imgBack = null;
    target.titleTv = null;
    target.loading = null;
    target.refreshListView = null;
  }
}
