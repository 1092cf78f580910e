/*
 * Adapts a BookDirectoryActivity to the quick-adapter item-click interface, passing each directory
 * row tap, with its adapter, view and position, to the activity's onDirectoryItemClick.
 */
package com.selnovik.xuetang.read;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class BookDirectoryItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final BookDirectoryActivity activity;

    private BookDirectoryItemClickListener(BookDirectoryActivity activity) {
        this.activity = activity;
    }

    /**
     * The constructor is private, so this factory is the only way in; each call returns a new
     * listener.
     */
    public static BaseQuickAdapter.OnItemClickListener create(BookDirectoryActivity activity) {
        return new BookDirectoryItemClickListener(activity);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.onDirectoryItemClick(adapter, view, position);
    }
}
