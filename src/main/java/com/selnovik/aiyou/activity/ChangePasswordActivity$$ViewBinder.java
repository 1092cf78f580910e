/*
 * Binds the password-change screen's four views to a ChangePasswordActivity. bind finds each
 * required view in the source and casts it into the target's field. The back image and the submit
 * text get debounced listeners that call onImgBack and onSubmit. The old-password and new-password
 * fields are cast to TogglePasswordVisibilityEditText and get no listener. unbind sets all four
 * fields to null.
 */
package com.selnovik.aiyou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.aiyou.view.TogglePasswordVisibilityEditText;
import com.selnovik.xuetang.R;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onImgBack'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onImgBack();
      }
    });
    // Both password fields are cast to the custom edit text type declared on the target. Their
    // descriptions use the camel-case field names, not the underscore ids.
    target.edPwdOld = finder.castView((View) finder.findRequiredView(source, R.id.ed_pwd_old, "field 'edPwdOld'"), R.id.ed_pwd_old, "field 'edPwdOld'");
    target.edPwdNew = finder.castView((View) finder.findRequiredView(source, R.id.ed_pwd_new, "field 'edPwdNew'"), R.id.ed_pwd_new, "field 'edPwdNew'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onSubmit'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  /**
   * Only the field references are cleared. The click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.edPwdOld = null;
    target.edPwdNew = null;
    target.tv_submit = null;
  }
}
