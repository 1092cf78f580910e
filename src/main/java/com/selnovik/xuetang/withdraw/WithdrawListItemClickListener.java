/*
 * Item-click listener for a BaseQuickAdapter list. It forwards the adapter, the clicked view and
 * the position unchanged to WithdrawListActivity.onItemClick, and the private constructor leaves
 * create as the only way to build one.
 */
package com.selnovik.xuetang.withdraw;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class WithdrawListItemClickListener implements BaseQuickAdapter.OnItemClickListener {
  private final WithdrawListActivity activity;

  private WithdrawListItemClickListener(WithdrawListActivity activity) {
    this.activity = activity;
  }

  public static BaseQuickAdapter.OnItemClickListener create(WithdrawListActivity activity) {
    return new WithdrawListItemClickListener(activity);
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    activity.onItemClick(adapter, view, position);
  }
}
