/*
 * Binds TypeFragment's list and refresh layout by id, and nulls them on unbind.
 */
package com.selnovik.xuetang.ranking;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.view.CustomRefreshLayout;

public class TypeFragment$$ViewBinder<T extends com.selnovik.xuetang.ranking.TypeFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target,
                     Object source) {
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source,
                R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        // The swipeRefreshLayout id must hold a CustomRefreshLayout, or castView fails. A missing
        // id fails in findRequiredView.
        target.freshLayout = (CustomRefreshLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.swipeRefreshLayout, "field 'freshLayout'"), R.id.swipeRefreshLayout, "field 'freshLayout'");
    }

    @Override
    public void unbind(T target) {
        // After unbind both fields are null, which the null checks in TypeFragment.setRefreshing
        // allow for.
        target.recyclerView = null;
        target.freshLayout = null;
    }
}
