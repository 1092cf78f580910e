/*
 * Looks up each annotated view of DepositActivity by id in source and stores it in the matching
 * field. findRequiredView fails if any id is missing from the layout. Two views also get debounced
 * click listeners: tv_deposit calls payOrderOrExchange and ll_pay_way calls clickPayWay. unbind
 * clears the view fields so the activity no longer points at its views.
 */
package com.selnovik.xuetang.deposit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class DepositActivity$$ViewBinder<T extends com.selnovik.xuetang.deposit.DepositActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.recyclerView1, "field 'mRecyclerView1'");
    target.mRecyclerView1 = finder.castView(view, R.id.recyclerView1, "field 'mRecyclerView1'");
    view = finder.findRequiredView(source, R.id.recyclerView2, "field 'mRecyclerView2'");
    target.mRecyclerView2 = finder.castView(view, R.id.recyclerView2, "field 'mRecyclerView2'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'mTvBalance'");
    target.mTvBalance = finder.castView(view, R.id.tv_balance, "field 'mTvBalance'");
    view = finder.findRequiredView(source, R.id.tv_pay_way, "field 'mTvPayWay'");
    target.mTvPayWay = finder.castView(view, R.id.tv_pay_way, "field 'mTvPayWay'");
    view = finder.findRequiredView(source, R.id.iv_pay_way, "field 'mIvPayWay'");
    target.mIvPayWay = finder.castView(view, R.id.iv_pay_way, "field 'mIvPayWay'");
    // The deposit button is both a field and a click target, so the listener goes on the same view
    // found here.
    view = finder.findRequiredView(source, R.id.tv_deposit, "field 'mTvDeposit' and method 'payOrderOrExchange'");
    target.mTvDeposit = finder.castView(view, R.id.tv_deposit, "field 'mTvDeposit'");
    // DebouncingOnClickListener drops taps that follow too quickly on one another before calling
    // doClick, so a double tap cannot start two payments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.payOrderOrExchange();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_root, "field 'mRoot'");
    target.mRoot = finder.castView(view, R.id.rl_root, "field 'mRoot'");
    // ll_pay_way is bound only for its click handler and has no field, which is why unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_pay_way, "method 'clickPayWay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickPayWay();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled here; the click listeners stay attached to their views.
    target.mToolbar = null;
    target.mRecyclerView1 = null;
    target.mRecyclerView2 = null;
    target.mTvBalance = null;
    target.mTvPayWay = null;
    target.mIvPayWay = null;
    target.mTvDeposit = null;
    target.mRoot = null;
  }
}
