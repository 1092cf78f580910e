/*
 * Binds PasswordLoginFragment's phone text, password input and login button, and routes taps on
 * the login button and the forgot-password view to the fragment's handlers through debouncing
 * listeners that ignore rapid repeat taps.
 */
package com.selnovik.xuetang.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;
import com.tortalor.baselayer.widget.baseButton.BaseButton;

public class PasswordLoginFragment$$ViewBinder<T extends PasswordLoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_phone, "field 'mTxtPhone'");
    target.mTxtPhone = finder.castView(view, R.id.txt_phone, "field 'mTxtPhone'");
    view = finder.findRequiredView(source, R.id.edt_password, "field 'mEdtPassword'");
    target.mEdtPassword = finder.castView(view, R.id.edt_password, "field 'mEdtPassword'");
    // One lookup serves both the field and the click handler, so the listener goes on the same
    // view object the field holds.
    view = finder.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'clickLogin'");
    target.mTvLogin = finder.castView(view, R.id.tv_login, "field 'mTvLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogin();
      }
    });
    // The forgot-password view has no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_forget_password, "method 'clickForgetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickForgetPassword();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTxtPhone = null;
    target.mEdtPassword = null;
    target.mTvLogin = null;
  }
}
