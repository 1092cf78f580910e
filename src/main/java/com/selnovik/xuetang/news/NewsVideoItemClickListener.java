/*
 * Passes whole-item clicks from a quick adapter to NewsVideoActivity.onRecommendItemClick. The
 * adapter, the clicked view and the position arrive unchanged, so the activity looks up the
 * clicked entry itself.
 */
package com.selnovik.xuetang.news;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class NewsVideoItemClickListener implements BaseQuickAdapter.OnItemClickListener {
  private final NewsVideoActivity activity;

  private NewsVideoItemClickListener(NewsVideoActivity activity) {
    this.activity = activity;
  }

  public static BaseQuickAdapter.OnItemClickListener create(NewsVideoActivity activity) {
    return new NewsVideoItemClickListener(activity);
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    this.activity.onRecommendItemClick(adapter, view, position);
  }
}
