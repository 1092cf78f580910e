/*
 * Binds the update screen's views to a CheckUpdateActivity. bind finds three required views in the
 * source and casts them into the target's fields. The back layout and the check-update text get
 * debounced click listeners that call onImgBack and onCheckUpDate. unbind sets all three fields
 * back to null.
 */
package com.selnovik.aiyou.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class CheckUpdateActivity$$ViewBinder<T extends CheckUpdateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_wb_back, "field 'img_wb_back' and method 'onImgBack'");
    target.img_wb_back = finder.castView(view, R.id.img_wb_back, "field 'img_wb_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onImgBack();
      }
    });
    // The tv_version_name field is filled from the view with id tv_version_name_tv, so the field
    // name and the id differ. It only displays text and gets no listener.
    target.tv_version_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_version_name_tv, "field 'tv_version_name'"), R.id.tv_version_name_tv, "field 'tv_version_name'");
    view = finder.findRequiredView(source, R.id.tv_check_update, "field 'tv_check_update' and method 'onCheckUpDate'");
    target.tv_check_update = finder.castView(view, R.id.tv_check_update, "field 'tv_check_update'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCheckUpDate();
      }
    });
  }

  /**
   * Only the field references are cleared. The listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.img_wb_back = null;
    target.tv_version_name = null;
    target.tv_check_update = null;
  }
}
