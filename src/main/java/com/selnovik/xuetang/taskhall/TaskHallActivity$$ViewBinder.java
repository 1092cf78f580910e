/*
 * Connects three fields of a TaskHallActivity to views found by id in the given source when bind
 * is called, and sets them back to null when unbind is called. A view that is missing from the
 * source makes bind fail.
 */
package com.selnovik.xuetang.taskhall;

import butterknife.ButterKnife;

import com.selnovik.xuetang.R;

public class TaskHallActivity$$ViewBinder<T extends TaskHallActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.mX5WebView = finder.castView(finder.findRequiredView(source, R.id.x5WebView, "field 'mX5WebView'"), R.id.x5WebView, "field 'mX5WebView'");
        target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'"), R.id.refreshLayout, "field 'mRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the views be released, and canWebGoBack then returns false.
        target.mToolbar = null;
        target.mX5WebView = null;
        target.mRefreshLayout = null;
    }
}
