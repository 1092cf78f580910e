/*
 * Looks up the activity's toolbar, list and refresh layout by id in the given source and casts
 * them into its fields. findRequiredView fails when an id is missing, and unbind sets all three
 * fields back to null so the views are no longer held.
 */
package com.selnovik.xuetang.rewardRecord;

import butterknife.ButterKnife;

import com.selnovik.xuetang.R;

public class RewardRecordActivity$$ViewBinder<T extends RewardRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.rewardRecordRecyclerView = finder.castView(finder.findRequiredView(source, R.id.rewardRecordRecyclerView, "field 'rewardRecordRecyclerView'"), R.id.rewardRecordRecyclerView, "field 'rewardRecordRecyclerView'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.rewardRecordRecyclerView = null;
    target.refreshLayout = null;
  }
}
