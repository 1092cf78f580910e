/*
 * Copies each view the withdraw detail screen needs out of the inflated layout into the matching
 * package-visible fields of a WithdrawDetailActivity, and clears those fields again on unbind.
 * bind looks every id up through the ButterKnife Finder and then casts it to the field's declared
 * type. unbind only nulls the same twenty fields, so the target stops holding the view tree.
 */
package com.selnovik.xuetang.withdraw;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selnovik.xuetang.R;

/**
 * Typed on T so one binder serves WithdrawDetailActivity and any subclass, writing straight into
 * its fields.
 */
public class WithdrawDetailActivity$$ViewBinder<T extends WithdrawDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Binds the fields in declaration order. findRequiredView throws IllegalStateException naming
   * the field when an id is absent from source, and castView throws when the view is not of the
   * field's type. A layout missing any of these ids therefore fails here rather than later with a
   * NullPointerException.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused as scratch for each lookup before its cast.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tv_label, "field 'mTvLabel'");
    target.mTvLabel = finder.castView(view, R.id.tv_label, "field 'mTvLabel'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
    target.mTvNum = finder.castView(view, R.id.tv_num, "field 'mTvNum'");
    view = finder.findRequiredView(source, R.id.tv_current_value, "field 'mTvCurrentValue'");
    target.mTvCurrentValue = finder.castView(view, R.id.tv_current_value, "field 'mTvCurrentValue'");
    view = finder.findRequiredView(source, R.id.tv_original_value, "field 'mTvOriginalValue'");
    target.mTvOriginalValue = finder.castView(view, R.id.tv_original_value, "field 'mTvOriginalValue'");
    view = finder.findRequiredView(source, R.id.tv_sale, "field 'mTvSale'");
    target.mTvSale = finder.castView(view, R.id.tv_sale, "field 'mTvSale'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'mTvDetail'");
    target.mTvDetail = finder.castView(view, R.id.tv_detail, "field 'mTvDetail'");
    view = finder.findRequiredView(source, R.id.tv_des_title, "field 'mTvDesTitle'");
    target.mTvDesTitle = finder.castView(view, R.id.tv_des_title, "field 'mTvDesTitle'");
    view = finder.findRequiredView(source, R.id.tv_des, "field 'mTvDes'");
    target.mTvDes = finder.castView(view, R.id.tv_des, "field 'mTvDes'");
    view = finder.findRequiredView(source, R.id.tv_intro, "field 'mTvIntro'");
    target.mTvIntro = finder.castView(view, R.id.tv_intro, "field 'mTvIntro'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'mTvBalance'");
    target.mTvBalance = finder.castView(view, R.id.tv_balance, "field 'mTvBalance'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'mTvState'");
    target.mTvState = finder.castView(view, R.id.tv_state, "field 'mTvState'");
    // Container views are bound the same way as text views; castView takes the target type from
    // the field, here LinearLayout.
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
    target.mLlBottom = finder.castView(view, R.id.ll_bottom, "field 'mLlBottom'");
    view = finder.findRequiredView(source, R.id.iv_type, "field 'mIvType'");
    target.mIvType = finder.castView(view, R.id.iv_type, "field 'mIvType'");
    // The activity hides this FrameLayout for coin exchanges.
    view = finder.findRequiredView(source, R.id.fl_label, "field 'mFlLabel'");
    target.mFlLabel = finder.castView(view, R.id.fl_label, "field 'mFlLabel'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'mTvUnit'");
    target.mTvUnit = finder.castView(view, R.id.tv_unit, "field 'mTvUnit'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
    target.mTvType = finder.castView(view, R.id.tv_type, "field 'mTvType'");
    // Both description panels are bound; the activity shows exactly one of them, depending on
    // whether the item is an exchange.
    view = finder.findRequiredView(source, R.id.ll_exchange_des, "field 'mLlExchangeDes'");
    target.mLlExchangeDes = finder.castView(view, R.id.ll_exchange_des, "field 'mLlExchangeDes'");
    view = finder.findRequiredView(source, R.id.ll_withdraw_des, "field 'mLlWithdrawDes'");
    target.mLlWithdrawDes = finder.castView(view, R.id.ll_withdraw_des, "field 'mLlWithdrawDes'");
  }

  /**
   * Nulls every field set in bind, so later access on the target sees null instead of a stale
   * view. It must be kept in step with bind when fields are added.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mTvLabel = null;
    target.mTvTitle = null;
    target.mTvNum = null;
    target.mTvCurrentValue = null;
    target.mTvOriginalValue = null;
    target.mTvSale = null;
    target.mTvDetail = null;
    target.mTvDesTitle = null;
    target.mTvDes = null;
    target.mTvIntro = null;
    target.mTvBalance = null;
    target.mTvState = null;
    target.mLlBottom = null;
    target.mIvType = null;
    target.mFlLabel = null;
    target.mTvUnit = null;
    target.mTvType = null;
    target.mLlExchangeDes = null;
    target.mLlWithdrawDes = null;
  }
}
