/*
 * Passes whole-item clicks from a quick adapter to NewsDetailActivity.onRecommendItemClick. The
 * adapter, the clicked view and the position arrive unchanged, so the activity looks up the
 * clicked entry itself.
 */
package com.selnovik.xuetang.news;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class NewsDetailItemClickListener implements BaseQuickAdapter.OnItemClickListener {
  private final NewsDetailActivity activity;

  private NewsDetailItemClickListener(NewsDetailActivity activity) {
    this.activity = activity;
  }

  public static BaseQuickAdapter.OnItemClickListener create(NewsDetailActivity activity) {
    return new NewsDetailItemClickListener(activity);
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    this.activity.onRecommendItemClick(adapter, view, position);
  }
}
