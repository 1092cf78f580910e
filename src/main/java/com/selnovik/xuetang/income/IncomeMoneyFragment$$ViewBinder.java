/*
 * Connects the fragment's RecyclerView and SwipeRefreshLayout fields to the views with those ids
 * in the given source. Unbind clears both fields, so the fragment holds no views after teardown.
 */
package com.selnovik.xuetang.income;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.selnovik.xuetang.R;

public class IncomeMoneyFragment$$ViewBinder<T extends IncomeMoneyFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails, naming the field, if the layout lacks the id, and castView then
        // checks the view's type.
        target.mRecyclerView = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.recyclerView, "field \'mRecyclerView\'"), R.id.recyclerView, "field \'mRecyclerView\'");
        target.mRefreshLayout = (SwipeRefreshLayout)finder.castView((View)finder.findRequiredView(source, R.id.refreshLayout, "field \'mRefreshLayout\'"), R.id.refreshLayout, "field \'mRefreshLayout\'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
