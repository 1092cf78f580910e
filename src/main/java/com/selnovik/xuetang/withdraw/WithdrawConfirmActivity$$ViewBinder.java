/*
 * Binds the toolbar, verification-code input, name field and withdraw button of
 * WithdrawConfirmActivity by id. It also routes debounced taps on the withdraw button to the
 * activity's withdraw method. unbind nulls these four fields.
 */
package com.selnovik.xuetang.withdraw;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class WithdrawConfirmActivity$$ViewBinder<T extends WithdrawConfirmActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.vcode, "field 'mVCode'");
    target.mVCode = finder.castView(view, R.id.vcode, "field 'mVCode'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    // This one view serves both as the mTvWithdraw field and as the click target, so a single
    // lookup covers both.
    view = finder.findRequiredView(source, R.id.tv_withdraw, "field 'mTvWithdraw' and method 'withdraw'");
    target.mTvWithdraw = finder.castView(view, R.id.tv_withdraw, "field 'mTvWithdraw'");
    // The debouncing listener drops repeated taps that come quickly, which limits duplicate
    // submissions from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.withdraw();
      }
    });
  }

  /**
   * After unbind, any access to these fields would hit null, so the activity must not touch them
   * once it has been torn down.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mVCode = null;
    target.mEtName = null;
    target.mTvWithdraw = null;
  }
}
