/*
 * Binds ResetPwdActivity's views. bind looks up six views by id in the source, casts each into the
 * matching field of the target, and attaches click handlers for the code and submit views. unbind
 * clears those same six fields. Every lookup is required, so a layout missing one of these ids
 * fails during bind instead of leaving a null field.
 */
package com.selnovik.xuetang.login;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class ResetPwdActivity$$ViewBinder<T extends ResetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.et_phone_num, "field 'mEtPhoneNum'");
    target.mEtPhoneNum = finder.castView(view, R.id.et_phone_num, "field 'mEtPhoneNum'");
    view = finder.findRequiredView(source, R.id.et_v_code, "field 'mEtVCode'");
    target.mEtVCode = finder.castView(view, R.id.et_v_code, "field 'mEtVCode'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd'");
    target.mEtPwd = finder.castView(view, R.id.et_pwd, "field 'mEtPwd'");
    // The tv_time view is both stored in a field and wired to getVerificationCode; the debouncing
    // listener ignores rapid repeat taps.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'getVerificationCode'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getVerificationCode();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'submit'");
    // castView casts to the field's declared type, so a view of the wrong type fails here.
    target.mTvSubmit = finder.castView(view, R.id.tv_submit, "field 'mTvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
  }

  /**
   * Only the field references are dropped here; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mEtPhoneNum = null;
    target.mEtVCode = null;
    target.mEtPwd = null;
    target.mTvTime = null;
    target.mTvSubmit = null;
  }
}
