/*
 * Connects the cache screen's layout to AllCacheActivity's fields. bind looks up each view by id
 * in source through the finder, casts it to the field's declared type and stores it on the target.
 * It also routes clicks on the two buttons back to the activity's handler methods. unbind clears
 * every field that bind set, so it is meant to run after bind on the same target. The description
 * strings name the field and method, and they appear only in the finder's error text when a view
 * is missing or has the wrong type.
 */
package com.selnovik.xuetang.allCache;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class AllCacheActivity$$ViewBinder<T extends AllCacheActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from source, so the layout must contain all
   * thirteen ids. Each cast takes its type from the target field it is assigned to.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.saleCoin, "field 'mSaleCoin'");
    target.mSaleCoin = finder.castView(view, R.id.saleCoin, "field 'mSaleCoin'");
    view = finder.findRequiredView(source, R.id.saleReadTicket, "field 'mSaleReadTicket'");
    target.mSaleReadTicket = finder.castView(view, R.id.saleReadTicket, "field 'mSaleReadTicket'");
    view = finder.findRequiredView(source, R.id.userCoin, "field 'mUserCoin'");
    target.mUserCoin = finder.castView(view, R.id.userCoin, "field 'mUserCoin'");
    view = finder.findRequiredView(source, R.id.consumeGoldNum, "field 'mConsumeGoldNum'");
    target.mConsumeGoldNum = finder.castView(view, R.id.consumeGoldNum, "field 'mConsumeGoldNum'");
    view = finder.findRequiredView(source, R.id.rightNowCache, "field 'mRightNowCache' and method 'onRightNowCache'");
    target.mRightNowCache = finder.castView(view, R.id.rightNowCache, "field 'mRightNowCache'");
    // The debouncing listener ignores rapid repeat clicks until it re-enables itself. The listener
    // captures the final target, so it keeps a reference to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightNowCache();
      }
    });
    view = finder.findRequiredView(source, R.id.vipLevel, "field 'mVipLevel'");
    target.mVipLevel = finder.castView(view, R.id.vipLevel, "field 'mVipLevel'");
    view = finder.findRequiredView(source, R.id.layoutPay, "field 'mLayoutPay'");
    target.mLayoutPay = finder.castView(view, R.id.layoutPay, "field 'mLayoutPay'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.consumeReadTicket, "field 'mConsumeReadTicket'");
    target.mConsumeReadTicket = finder.castView(view, R.id.consumeReadTicket, "field 'mConsumeReadTicket'");
    view = finder.findRequiredView(source, R.id.goRecharge, "field 'mGoRecharge' and method 'onGoRecharge'");
    target.mGoRecharge = finder.castView(view, R.id.goRecharge, "field 'mGoRecharge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoRecharge();
      }
    });
    view = finder.findRequiredView(source, R.id.sale_operation, "field 'mSaleOperation'");
    target.mSaleOperation = finder.castView(view, R.id.sale_operation, "field 'mSaleOperation'");
    view = finder.findRequiredView(source, R.id.layout_operation_free, "field 'mLayoutOperationFree'");
    target.mLayoutOperationFree = finder.castView(view, R.id.layout_operation_free, "field 'mLayoutOperationFree'");
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mSaleCoin = null;
    target.mSaleReadTicket = null;
    target.mUserCoin = null;
    target.mConsumeGoldNum = null;
    target.mRightNowCache = null;
    target.mVipLevel = null;
    target.mLayoutPay = null;
    target.mRecyclerView = null;
    target.mConsumeReadTicket = null;
    target.mGoRecharge = null;
    target.mSaleOperation = null;
    target.mLayoutOperationFree = null;
  }
}
