/*
 * Binds VerificationCodeLoginFragment's four views by id, stores each in its field, and routes
 * taps on the get-code and login views to the fragment's click methods through debouncing
 * listeners. unbind nulls the same four fields. Every lookup is required, so a missing id fails
 * during bind.
 */
package com.selnovik.xuetang.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;
import com.tortalor.baselayer.widget.baseButton.BaseButton;

public class VerificationCodeLoginFragment$$ViewBinder<T extends VerificationCodeLoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_phone, "field 'mTxtPhone'");
    target.mTxtPhone = finder.castView(view, R.id.txt_phone, "field 'mTxtPhone'");
    view = finder.findRequiredView(source, R.id.edt_verification_code, "field 'mEtVCode'");
    target.mEtVCode = finder.castView(view, R.id.edt_verification_code, "field 'mEtVCode'");
    view = finder.findRequiredView(source, R.id.tv_get_verification_code, "field 'mTvGetVCode' and method 'clickGetVerificationCode'");
    target.mTvGetVCode = finder.castView(view, R.id.tv_get_verification_code, "field 'mTvGetVCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickGetVerificationCode();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'clickLogin'");
    // castView casts to the field's type, so tv_login in the layout must be a BaseButton; a
    // mismatch fails here.
    target.mTvLogin = finder.castView(view, R.id.tv_login, "field 'mTvLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickLogin();
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners attached in bind are left on the views.
   */
  @Override public void unbind(T target) {
    target.mTxtPhone = null;
    target.mEtVCode = null;
    target.mTvGetVCode = null;
    target.mTvLogin = null;
  }
}
