/*
 * Connects RecentlyReadFragment's view fields to its layout. bind finds each required view by id
 * in source, casts it to the field's type and stores it, and wires the login view's click to
 * onViewClicked. unbind sets the same four fields back to null and is reached from the fragment's
 * onDestroyView through ButterKnife.unbind.
 */
package com.selnovik.xuetang.bookShelf;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class RecentlyReadFragment$$ViewBinder<T extends RecentlyReadFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
        target.mRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'"), R.id.refreshLayout, "field 'mRefreshLayout'");
        // The login view is looked up once and used for both the field and the click listener. Its
        // description names both uses, so a missing id reports both.
        View view = (View) finder.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
        target.login = finder.castView(view, R.id.login, "field 'login'");
        // DebouncingOnClickListener ignores clicks that arrive right after one it has already
        // handled, which prevents opening login twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        target.layoutContent = finder.castView((View) finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'"), R.id.layout_content, "field 'layoutContent'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.login = null;
        target.layoutContent = null;
    }
}
