/*
 * Forwards item clicks from a BaseQuickAdapter list to the fragment's own onItemClick, passing the
 * adapter, view and position unchanged. Because the constructor is private, instances come only
 * from create.
 */
package com.selnovik.xuetang.community;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class CommunityItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final CommunityFragment fragment;

    private CommunityItemClickListener(CommunityFragment fragment) {
        this.fragment = fragment;
    }

    public static BaseQuickAdapter.OnItemClickListener create(CommunityFragment fragment) {
        return new CommunityItemClickListener(fragment);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        fragment.onItemClick(baseQuickAdapter, view, position);
    }
}
