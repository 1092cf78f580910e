/*
 * Relays BaseQuickAdapter item clicks to BookDetailActivity.access$4000 with the captured activity
 * and list, plus the adapter, view and position.
 */
package com.selnovik.xuetang.bookDetail;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

final class ForwardAccess4000ItemClickListener implements BaseQuickAdapter.OnItemClickListener {
  private final BookDetailActivity activity;

  private final List list;

  private ForwardAccess4000ItemClickListener(BookDetailActivity activity, List list) {
    this.activity = activity;
    this.list = list;
  }

  public static BaseQuickAdapter.OnItemClickListener create(BookDetailActivity activity, List list) {
    return new ForwardAccess4000ItemClickListener(activity, list);
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // The position goes through exactly as the adapter reports it; the list is the one captured at
    // create time.
    BookDetailActivity.access$4000(activity, list, adapter, view, position);
  }
}
