package com.selnovik.xuetang.loginRegist;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;
import com.tortalor.baselayer.widget.baseButton.BaseButton;

/**
 * Binds five fields and six click handlers. The three social login buttons get handlers only, so
 * unbind has no fields of theirs to clear.
 */
public class PhoneLoginFragment$$ViewBinder<T extends PhoneLoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_phoneNumber, "field 'edtPhoneNumber'");
    target.edtPhoneNumber = (EditText) finder.castView(view, R.id.edt_phoneNumber, "field 'edtPhoneNumber'");
    view = finder.findRequiredView(source, R.id.edt_password, "field 'edtPassword'");
    target.edtPassword = (EditText) finder.castView(view, R.id.edt_password, "field 'edtPassword'");
    view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onTvForgetPassword'");
    target.tvForgetPassword = (TextView) finder.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'");
    // DebouncingOnClickListener drops a click that arrives before the previous one is handled, so
    // a fast double tap does not submit twice or open two screens.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onTvForgetPassword();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onTvLogin'");
    target.tvLogin = (BaseButton) finder.castView(view, R.id.tv_login, "field 'tvLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onTvLogin();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_user_deal, "field 'tvUserDeal' and method 'onTvUserDeal'");
    target.tvUserDeal = (TextView) finder.castView(view, R.id.tv_user_deal, "field 'tvUserDeal'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onTvUserDeal();
        }
      });
    // A layout missing weibo_login, wechat_login or qq_login throws here, even though no field
    // holds that view.
    view = finder.findRequiredView(source, R.id.weibo_login, "method 'onWeiboLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onWeiboLogin();
        }
      });
    view = finder.findRequiredView(source, R.id.wechat_login, "method 'onWechatLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onWechatLogin();
        }
      });
    view = finder.findRequiredView(source, R.id.qq_login, "method 'onQqLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onQqLogin();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // After unbind these fields are null, and any later access to them throws.
    target.edtPhoneNumber = null;
    target.edtPassword = null;
    target.tvForgetPassword = null;
    target.tvLogin = null;
    target.tvUserDeal = null;
  }
}
