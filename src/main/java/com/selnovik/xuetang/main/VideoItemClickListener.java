/*
 * Adapter item-click listener tied to one VideoFragment; it passes the adapter, the clicked view
 * and the item position unchanged to the fragment's onItemClick.
 */
package com.selnovik.xuetang.main;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class VideoItemClickListener implements BaseQuickAdapter.OnItemClickListener {
  private final VideoFragment fragment;

  private VideoItemClickListener(VideoFragment fragment) {
    this.fragment = fragment;
  }

  public static BaseQuickAdapter.OnItemClickListener create(VideoFragment fragment) {
    return new VideoItemClickListener(fragment);
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    fragment.onItemClick(adapter, view, position);
  }
}
