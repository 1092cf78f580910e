/*
 * Binds the short fragment's views after inflation. bind finds each required view by id and casts
 * it into the matching target field. The retry button gets a debounced click listener that calls
 * clickRefreshNet. unbind nulls the three view fields so the fragment stops referencing them.
 */
package com.selnovik.xuetang.bookStore;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class ShortFragment$$ViewBinder<T extends ShortFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the layout, and the description
        // string names the field in that error.
        view = finder.findRequiredView(source, R.id.layoutNoWifi, "field 'layoutNoWifi'");
        target.layoutNoWifi = finder.castView(view, R.id.layoutNoWifi, "field 'layoutNoWifi'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.webView, "field 'x5WebView'");
        target.x5WebView = finder.castView(view, R.id.webView, "field 'x5WebView'");
        view = finder.findRequiredView(source, R.id.refreshNet, "method 'clickRefreshNet'");
        // Debouncing drops rapid repeat taps, so one press leads to a single clickRefreshNet and a
        // single showContent.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRefreshNet();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.layoutNoWifi = null;
        target.refreshLayout = null;
        target.x5WebView = null;
    }
}
