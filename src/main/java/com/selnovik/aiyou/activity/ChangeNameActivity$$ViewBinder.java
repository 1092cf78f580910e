/*
 * Binds the nickname screen's views to a ChangeNameActivity. bind looks up three required views in
 * the source and casts each into the matching target field. The back image and the save text get
 * debounced click listeners that call onImgBack and onUpdateNickName. The name field gets no
 * listener. unbind sets all three fields back to null.
 */
package com.selnovik.aiyou.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class ChangeNameActivity$$ViewBinder<T extends ChangeNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onImgBack'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onImgBack();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onUpdateNickName'");
    target.tv_save = finder.castView(view, R.id.tv_save, "field 'tv_save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUpdateNickName();
      }
    });
    // The edit field needs no click handler, so it is found and cast in one step and the shared
    // view variable is not reused.
    target.et_name = finder.castView((View) finder.findRequiredView(source, R.id.et_name, "field 'et_name'"), R.id.et_name, "field 'et_name'");
  }

  /**
   * This clears only the fields that bind assigned. The listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.img_back = null;
    target.tv_save = null;
    target.et_name = null;
  }
}
