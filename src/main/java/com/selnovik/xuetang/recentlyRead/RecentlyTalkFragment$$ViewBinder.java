/*
 * Binds the refresh layout and recycler view of RecentlyTalkFragment by resource id and clears
 * them again on unbind. findRequiredView fails if either id is missing from the inflated layout,
 * naming the field in its message.
 */
package com.selnovik.xuetang.recentlyRead;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.selnovik.xuetang.R;

public class RecentlyTalkFragment$$ViewBinder<T extends RecentlyTalkFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {

        // Nulling the fields lets RecentlyTalkFragment.showRefresh detect a destroyed view through
        // its null check.
        target.mRefreshLayout = null;
        target.recyclerView = null;
    }
}
