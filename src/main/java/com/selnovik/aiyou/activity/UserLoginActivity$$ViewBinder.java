/*
 * Connects UserLoginActivity's six view fields to the layout and wires four of them to click
 * handlers: back, register, login and forgot-password. Each required view is looked up by id and
 * cast to the field type. Where a method is named, it gets a debounced listener that calls that
 * method on the target. The two text fields get no listener, and unbind nulls every field set in
 * bind.
 */
package com.selnovik.aiyou.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class UserLoginActivity$$ViewBinder<T extends com.selnovik.aiyou.activity.UserLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so a renamed id breaks at bind time.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onImgBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener ignores further clicks until the next frame, so a fast double tap
    // triggers onImgBack once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onImgBack();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_want_register, "field 'tvRegister' and method 'onRegisterUser'");
    target.tvRegister = finder.castView(view, R.id.tv_want_register, "field 'tvRegister'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onRegisterUser();
        }
      });
    view = finder.findRequiredView(source, R.id.ed_username_login, "field 'edUsernameLogin'");
    target.edUsernameLogin = finder.castView(view, R.id.ed_username_login, "field 'edUsernameLogin'");
    view = finder.findRequiredView(source, R.id.ed_password_login, "field 'edPasswordLogin'");
    target.edPasswordLogin = finder.castView(view, R.id.ed_password_login, "field 'edPasswordLogin'");
    // Debouncing here keeps a double tap from sending two login requests at once.
    view = finder.findRequiredView(source, R.id.tv_login_click, "field 'login' and method 'onLogin'");
    target.login = finder.castView(view, R.id.tv_login_click, "field 'login'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onLogin();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onFprgetPwd'");
    target.tvForgetPwd = finder.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onFprgetPwd();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvRegister = null;
    target.edUsernameLogin = null;
    target.edPasswordLogin = null;
    target.login = null;
    target.tvForgetPwd = null;
  }
}
