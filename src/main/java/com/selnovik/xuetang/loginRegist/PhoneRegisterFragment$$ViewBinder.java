/*
 * Binds the register fragment's views by resource id and attaches click listeners that call its
 * handler methods. unbind clears the same nine fields. findRequiredView fails with the description
 * string when an id is missing from the layout, and castView does the same when the view does not
 * match the field's type. The four clickable views use DebouncingOnClickListener, which drops a
 * repeat click that arrives before the previous one has been handled.
 */
package com.selnovik.xuetang.loginRegist;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class PhoneRegisterFragment$$ViewBinder<T extends com.selnovik.xuetang.loginRegist.PhoneRegisterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // For views with a click handler, the found view is kept in view so the same instance gets
    // both the field and the listener.
    view = finder.findRequiredView(source, R.id.tv_user_deal, "field 'tvUserDeal' and method 'onTvUserDeal'");
    target.tvUserDeal = finder.castView(view, R.id.tv_user_deal, "field 'tvUserDeal'");
    // The listener only forwards to the fragment's handler; all input checks live in the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvUserDeal();
      }
    });
    // Views without a handler are found and cast in a single expression.
    target.edtPhoneNumber = finder.castView(finder.findRequiredView(source, R.id.edt_phoneNumber, "field 'edtPhoneNumber'"), R.id.edt_phoneNumber, "field 'edtPhoneNumber'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onTvNext'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvNext();
      }
    });
    target.layoutInputPhone = finder.castView(finder.findRequiredView(source, R.id.layout_input_phone, "field 'layoutInputPhone'"), R.id.layout_input_phone, "field 'layoutInputPhone'");
    target.edtVerificationCode = finder.castView(finder.findRequiredView(source, R.id.edt_verification_code, "field 'edtVerificationCode'"), R.id.edt_verification_code, "field 'edtVerificationCode'");
    // Each tap on this view calls onTvGetVerificationCode, which starts a countdown and sends the
    // SMS request.
    view = finder.findRequiredView(source, R.id.tv_get_verification_code, "field 'tvGetVerificationCode' and method 'onTvGetVerificationCode'");
    target.tvGetVerificationCode = finder.castView(view, R.id.tv_get_verification_code, "field 'tvGetVerificationCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvGetVerificationCode();
      }
    });
    target.edtPassword = finder.castView(finder.findRequiredView(source, R.id.edt_password, "field 'edtPassword'"), R.id.edt_password, "field 'edtPassword'");
    // Submit is bound like the other buttons although it sits in the password section shown only
    // after the phone step.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onTvSubmit'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvSubmit();
      }
    });
    target.layoutInputPwd = finder.castView(finder.findRequiredView(source, R.id.layout_input_pwd, "field 'layoutInputPwd'"), R.id.layout_input_pwd, "field 'layoutInputPwd'");
  }

  @Override
  public void unbind(T target) {
    target.tvUserDeal = null;
    target.edtPhoneNumber = null;
    target.tvNext = null;
    target.layoutInputPhone = null;
    target.edtVerificationCode = null;
    target.tvGetVerificationCode = null;
    target.edtPassword = null;
    target.tvSubmit = null;
    target.layoutInputPwd = null;
  }
}
