/*
 * Passes clicks on child views inside adapter items to NewsVideoActivity.onCommentChildClick. The
 * adapter, the clicked child view and the position arrive unchanged, so the activity decides what
 * each child view does.
 */
package com.selnovik.xuetang.news;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class NewsVideoItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
  private final NewsVideoActivity activity;

  private NewsVideoItemChildClickListener(NewsVideoActivity activity) {
    this.activity = activity;
  }

  public static BaseQuickAdapter.OnItemChildClickListener create(NewsVideoActivity activity) {
    return new NewsVideoItemChildClickListener(activity);
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    this.activity.onCommentChildClick(adapter, view, position);
  }
}
