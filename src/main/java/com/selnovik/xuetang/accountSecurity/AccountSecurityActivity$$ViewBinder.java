/*
 * Connects AccountSecurityActivity's view fields to the inflated layout and sends taps on the four
 * clickable rows to the activity's handlers. bind looks up each id in source, casts the view into
 * the matching field and, for rows, installs a DebouncingOnClickListener; unbind later clears the
 * same ten fields.
 */
package com.selnovik.xuetang.accountSecurity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class AccountSecurityActivity$$ViewBinder<T extends AccountSecurityActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is not in the layout, so every
   * one of these ids must exist in activity_account_security; the single View variable is reused
   * for each lookup.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.account_layout_change_password, "field 'mLayoutChangePassword' and method 'onClickLayoutChangePassword'");
    target.mLayoutChangePassword = finder.castView(view, R.id.account_layout_change_password, "field 'mLayoutChangePassword'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap starts one screen or authorization, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLayoutChangePassword();
      }
    });
    view = finder.findRequiredView(source, R.id.account_layout_phone, "field 'mLayoutPhone' and method 'onClickPhone'");
    target.mLayoutPhone = finder.castView(view, R.id.account_layout_phone, "field 'mLayoutPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPhone();
      }
    });
    // The status labels get no listener; only the rows around them react to taps.
    view = finder.findRequiredView(source, R.id.phone_bind, "field 'mPhoneBind'");
    target.mPhoneBind = finder.castView(view, R.id.phone_bind, "field 'mPhoneBind'");
    view = finder.findRequiredView(source, R.id.account_layout_wechat, "field 'mLayoutWechat' and method 'clickLayoutWechat'");
    target.mLayoutWechat = finder.castView(view, R.id.account_layout_wechat, "field 'mLayoutWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLayoutWechat();
      }
    });
    view = finder.findRequiredView(source, R.id.weChat_bind, "field 'mWeChatBind'");
    target.mWeChatBind = finder.castView(view, R.id.weChat_bind, "field 'mWeChatBind'");
    view = finder.findRequiredView(source, R.id.account_layout_qq, "field 'mLayoutQq' and method 'clickLayoutQq'");
    target.mLayoutQq = finder.castView(view, R.id.account_layout_qq, "field 'mLayoutQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLayoutQq();
      }
    });
    view = finder.findRequiredView(source, R.id.qq_bind, "field 'mQqBind'");
    target.mQqBind = finder.castView(view, R.id.qq_bind, "field 'mQqBind'");
    view = finder.findRequiredView(source, R.id.account_layout_sina, "field 'mLayoutSina' and method 'clickLayoutSina'");
    target.mLayoutSina = finder.castView(view, R.id.account_layout_sina, "field 'mLayoutSina'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLayoutSina();
      }
    });
    view = finder.findRequiredView(source, R.id.sina_bind, "field 'mSinaBind'");
    target.mSinaBind = finder.castView(view, R.id.sina_bind, "field 'mSinaBind'");
  }

  /**
   * Only the fields are cleared; click listeners already set on the views stay attached to them.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mLayoutChangePassword = null;
    target.mLayoutPhone = null;
    target.mPhoneBind = null;
    target.mLayoutWechat = null;
    target.mWeChatBind = null;
    target.mLayoutQq = null;
    target.mQqBind = null;
    target.mLayoutSina = null;
    target.mSinaBind = null;
  }
}
