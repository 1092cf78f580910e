/*
 * Passes clicks on child views inside adapter items to NewsDetailActivity.onCommentChildClick. The
 * adapter, the clicked child view and the item position arrive unchanged, so the activity decides
 * what each child view does. Instances come only from create.
 */
package com.selnovik.xuetang.news;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class NewsDetailItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
  private final NewsDetailActivity activity;

  private NewsDetailItemChildClickListener(NewsDetailActivity activity) {
    this.activity = activity;
  }

  public static BaseQuickAdapter.OnItemChildClickListener create(NewsDetailActivity activity) {
    return new NewsDetailItemChildClickListener(activity);
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    this.activity.onCommentChildClick(adapter, view, position);
  }
}
