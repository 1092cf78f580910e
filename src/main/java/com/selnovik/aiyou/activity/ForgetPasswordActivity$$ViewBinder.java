/*
 * Wires ForgetPasswordActivity's layout into its fields. bind looks up nine views by resource id
 * in the source, casts each into the matching target field, and routes clicks on three of them to
 * the activity's handlers. unbind clears the same nine fields so the activity no longer holds the
 * views. bind needs the layout to be present in source, and the fields are only usable after it
 * runs.
 */
package com.selnovik.aiyou.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // missing any of these ids makes bind fail rather than leave a null field.
    view = finder.findRequiredView(source, R.id.img_book_back, "field 'mImgBookBack' and method 'onImgBack'");
    target.mImgBookBack = finder.castView(view, R.id.img_book_back, "field 'mImgBookBack'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap on back calls onImgBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgBack();
      }
    });
    view = finder.findRequiredView(source, R.id.phoneNumber, "field 'mEdtPhoneNumber'");
    target.mEdtPhoneNumber = finder.castView(view, R.id.phoneNumber, "field 'mEdtPhoneNumber'");
    // The same view is stored in the field and used as the trigger for onGetAuthCode, which reads
    // and changes this view's label and clickability.
    view = finder.findRequiredView(source, R.id.getPhone_auth_code, "field 'mGetPhoneAuthCode' and method 'onGetAuthCode'");
    target.mGetPhoneAuthCode = finder.castView(view, R.id.getPhone_auth_code, "field 'mGetPhoneAuthCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetAuthCode();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone_number_bottom, "field 'mTvPhoneNumberBottom'");
    target.mTvPhoneNumberBottom = finder.castView(view, R.id.tv_phone_number_bottom, "field 'mTvPhoneNumberBottom'");
    view = finder.findRequiredView(source, R.id.phone_auth_code, "field 'mEdtPhoneAuthCode'");
    target.mEdtPhoneAuthCode = finder.castView(view, R.id.phone_auth_code, "field 'mEdtPhoneAuthCode'");
    view = finder.findRequiredView(source, R.id.phone_mm, "field 'mEdtPhonePwd'");
    target.mEdtPhonePwd = finder.castView(view, R.id.phone_mm, "field 'mEdtPhonePwd'");
    view = finder.findRequiredView(source, R.id.config_mm, "field 'mEdtConfigPwd'");
    target.mEdtConfigPwd = finder.castView(view, R.id.config_mm, "field 'mEdtConfigPwd'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onSubmit'");
    target.mTvSubmit = finder.castView(view, R.id.tv_submit, "field 'mTvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_forget_mm, "field 'activity_forget_mm'");
    target.activity_forget_mm = finder.castView(view, R.id.activity_forget_mm, "field 'activity_forget_mm'");
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.mImgBookBack = null;
    target.mEdtPhoneNumber = null;
    target.mGetPhoneAuthCode = null;
    target.mTvPhoneNumberBottom = null;
    target.mEdtPhoneAuthCode = null;
    target.mEdtPhonePwd = null;
    target.mEdtConfigPwd = null;
    target.mTvSubmit = null;
    target.activity_forget_mm = null;
  }
}
