/*
 * Connects User_Setting_Activity's five view fields to the layout. Each gets a debounced click
 * listener that calls the matching handler: account, back, update check, exit or clear cache.
 * Every view is required, so a missing id stops bind with the quoted description. unbind nulls all
 * five fields.
 */
package com.selnovik.aiyou.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class User_Setting_Activity$$ViewBinder<T extends com.selnovik.aiyou.activity.User_Setting_Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a lookup failure says which binding
    // needs this id.
    view = finder.findRequiredView(source, R.id.ll_account, "field 'll_account' and method 'onGoToUserAccount'");
    target.ll_account = finder.castView(view, R.id.ll_account, "field 'll_account'");
    // Debouncing drops clicks until the next frame, so one tap opens only one account screen.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onGoToUserAccount();
        }
      });
    view = finder.findRequiredView(source, R.id.img_wb_back, "field 'img_wb_back' and method 'onImgBack'");
    target.img_wb_back = finder.castView(view, R.id.img_wb_back, "field 'img_wb_back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onImgBack();
        }
      });
    view = finder.findRequiredView(source, R.id.linear_right_abouts, "field 'linear_right_abouts' and method 'onGoToCheckUpDate'");
    target.linear_right_abouts = finder.castView(view, R.id.linear_right_abouts, "field 'linear_right_abouts'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onGoToCheckUpDate();
        }
      });
    // A double tap on exit runs onUserExist once, not twice.
    view = finder.findRequiredView(source, R.id.tv_exit_user, "field 'tv_exit_user' and method 'onUserExist'");
    target.tv_exit_user = finder.castView(view, R.id.tv_exit_user, "field 'tv_exit_user'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onUserExist();
        }
      });
    // Debouncing keeps rapid taps from stacking several confirm dialogs.
    view = finder.findRequiredView(source, R.id.ll_clear_cache, "field 'll_clear_cache' and method 'onClearCache'");
    target.ll_clear_cache = finder.castView(view, R.id.ll_clear_cache, "field 'll_clear_cache'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClearCache();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here.
    target.ll_account = null;
    target.img_wb_back = null;
    target.linear_right_abouts = null;
    target.tv_exit_user = null;
    target.ll_clear_cache = null;
  }
}
