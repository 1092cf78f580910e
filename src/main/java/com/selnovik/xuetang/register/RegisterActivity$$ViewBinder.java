/*
 * Connects RegisterActivity's layout to its fields and click handlers. bind looks up each view by
 * id in the given source, casts it into the matching activity field, and attaches debounced click
 * listeners that call the activity's methods. unbind clears the fields again. findRequiredView
 * fails with the given description when an id is absent from the bound layout, so every id used
 * here must exist in activity_register.
 */
package com.selnovik.xuetang.register;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.mTxtPhone = finder.castView(finder.findRequiredView(source, R.id.txt_phone, "field 'mTxtPhone'"), R.id.txt_phone, "field 'mTxtPhone'");
    target.mEdtVerificationCode = finder.castView(finder.findRequiredView(source, R.id.edt_verification_code, "field 'mEdtVerificationCode'"), R.id.edt_verification_code, "field 'mEdtVerificationCode'");
    // One lookup serves both the field and the click listener of the same view.
    view = finder.findRequiredView(source, R.id.tv_get_verification_code, "field 'mTvGetVerificationCode' and method 'clickGetVerificationCode'");
    target.mTvGetVerificationCode = finder.castView(view, R.id.tv_get_verification_code, "field 'mTvGetVerificationCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickGetVerificationCode();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tv_register' and method 'clickRegister'");
    target.tv_register = finder.castView(view, R.id.tv_register, "field 'tv_register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickRegister();
      }
    });
    // This view only gets a listener and is stored in no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.tv_user_deal, "method 'clickUserDeal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickUserDeal();
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.mTxtPhone = null;
    target.mEdtVerificationCode = null;
    target.mTvGetVerificationCode = null;
    target.tv_register = null;
  }
}
