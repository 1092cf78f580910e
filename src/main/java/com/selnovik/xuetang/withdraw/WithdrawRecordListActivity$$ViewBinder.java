/*
 * ButterKnife ViewBinder for WithdrawRecordListActivity. bind finds the toolbar, recycler view,
 * refresh layout and its header by id, casts each to the type of its field and assigns it, and
 * throws if any id is missing. unbind sets the same four fields to null.
 */
package com.selnovik.xuetang.withdraw;

import android.view.View;

import butterknife.ButterKnife;

import com.selnovik.xuetang.R;

public class WithdrawRecordListActivity$$ViewBinder<T extends WithdrawRecordListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field \'mToolbar\'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field \'mToolbar\'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field \'mRecyclerView\'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field \'mRecyclerView\'");
        // The refresh layout id fills the field named mSwipeRefreshLayout, which the activity
        // declares as a SmartRefreshLayout.
        view = finder.findRequiredView(source, R.id.refreshLayout, "field \'mSwipeRefreshLayout\'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.refreshLayout, "field \'mSwipeRefreshLayout\'");
        view = finder.findRequiredView(source, R.id.header, "field \'header\'");
        target.header = finder.castView(view, R.id.header, "field \'header\'");
    }

    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.header = null;
    }
}
