/*
 * ButterKnife ViewBinder for WithdrawRecordDetailActivity. bind looks up each of twelve views by
 * resource id in the source, casts it and stores it in the matching package-visible field. unbind
 * sets the same fields back to null. Every lookup is required, so a layout missing any id makes
 * bind throw, and the message names the quoted field. bind must run before the activity reads any
 * of these fields.
 */
package com.selnovik.xuetang.withdraw;

import android.view.View;

import butterknife.ButterKnife;

import com.selnovik.xuetang.R;

/**
 * The type parameter lets subclasses of the activity use the same binder.
 */
public class WithdrawRecordDetailActivity$$ViewBinder<T extends WithdrawRecordDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One View local is reused for every lookup. Each castView converts it to the type of the
        // target field, so a view of the wrong class under an id fails at that step.
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field \'mToolbar\'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field \'mToolbar\'");
        view = finder.findRequiredView(source, R.id.tv_num, "field \'mTvNum\'");
        target.mTvNum = finder.castView(view, R.id.tv_num, "field \'mTvNum\'");
        view = finder.findRequiredView(source, R.id.tv_title, "field \'mTvTitle\'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field \'mTvTitle\'");
        view = finder.findRequiredView(source, R.id.tv_num2, "field \'mTvNum2\'");
        target.mTvNum2 = finder.castView(view, R.id.tv_num2, "field \'mTvNum2\'");
        view = finder.findRequiredView(source, R.id.tv_date, "field \'mTvDate\'");
        target.mTvDate = finder.castView(view, R.id.tv_date, "field \'mTvDate\'");
        view = finder.findRequiredView(source, R.id.tv_order_no, "field \'mTvOrderNo\'");
        target.mTvOrderNo = finder.castView(view, R.id.tv_order_no, "field \'mTvOrderNo\'");
        view = finder.findRequiredView(source, R.id.tv_state, "field \'mTvState\'");
        target.mTvState = finder.castView(view, R.id.tv_state, "field \'mTvState\'");
        view = finder.findRequiredView(source, R.id.tv_state_des, "field \'mTvStateDes\'");
        target.mTvStateDes = finder.castView(view, R.id.tv_state_des, "field \'mTvStateDes\'");
        view = finder.findRequiredView(source, R.id.iv_type, "field \'mIvType\'");
        target.mIvType = finder.castView(view, R.id.iv_type, "field \'mIvType\'");
        view = finder.findRequiredView(source, R.id.tv_unit, "field \'mTvUnit\'");
        target.mTvUnit = finder.castView(view, R.id.tv_unit, "field \'mTvUnit\'");
        view = finder.findRequiredView(source, R.id.iv_icon_type, "field \'mIvIconType\'");
        target.mIvIconType = finder.castView(view, R.id.iv_icon_type, "field \'mIvIconType\'");
        view = finder.findRequiredView(source, R.id.tv_type, "field \'mTvType\'");
        target.mTvType = finder.castView(view, R.id.tv_type, "field \'mTvType\'");
    }

    @Override
    public void unbind(T target) {
        // The order here does not matter; clearing the references lets the views be collected once
        // the activity is gone.
        target.mToolbar = null;
        target.mTvNum = null;
        target.mTvTitle = null;
        target.mTvNum2 = null;
        target.mTvDate = null;
        target.mTvOrderNo = null;
        target.mTvState = null;
        target.mTvStateDes = null;
        target.mIvType = null;
        target.mTvUnit = null;
        target.mIvIconType = null;
        target.mTvType = null;
    }
}
