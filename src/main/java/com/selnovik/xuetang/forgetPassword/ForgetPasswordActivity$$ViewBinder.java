/*
 * ButterKnife binder for the password reset screen. It finds the toolbar, three input fields, the
 * code button and the submit button by id and assigns them to the activity's fields. It attaches
 * debouncing click listeners that call clickGetVerificationCode and clickSubmit, and unbind clears
 * all six fields so the activity no longer holds the views.
 */
package com.selnovik.xuetang.forgetPassword;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;
import com.tortalor.baselayer.widget.baseButton.BaseButton;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup, and each click listener is attached right after its
    // view is found, before the local is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.edt_phoneNumber, "field 'edt_phoneNumber'");
    target.edt_phoneNumber = finder.castView(view, R.id.edt_phoneNumber, "field 'edt_phoneNumber'");
    view = finder.findRequiredView(source, R.id.edt_verification_code, "field 'edt_verification_code'");
    target.edt_verification_code = finder.castView(view, R.id.edt_verification_code, "field 'edt_verification_code'");
    // A required lookup fails when the id is missing; the description text names both the field
    // and the handler bound here.
    view = finder.findRequiredView(source, R.id.tv_get_verification_code, "field 'tv_get_verification_code' and method 'clickGetVerificationCode'");
    target.tv_get_verification_code = finder.castView(view, R.id.tv_get_verification_code, "field 'tv_get_verification_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGetVerificationCode();
      }
    });
    view = finder.findRequiredView(source, R.id.edt_password, "field 'edt_password'");
    target.edt_password = finder.castView(view, R.id.edt_password, "field 'edt_password'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'clickSubmit'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    // Submit clicks are debounced the same way as the code button, so rapid taps are filtered
    // before clickSubmit runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSubmit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.edt_phoneNumber = null;
    target.edt_verification_code = null;
    target.tv_get_verification_code = null;
    target.edt_password = null;
    target.tv_submit = null;
  }
}
