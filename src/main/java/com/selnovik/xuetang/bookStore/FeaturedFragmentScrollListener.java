/*
 * Adapts a FeaturedFragment into an X5WebView scroll listener: every scroll change reported by the
 * web view is forwarded unchanged to the fragment's own onScrollChanged, with the new and old
 * horizontal and vertical offsets.
 */
package com.selnovik.xuetang.bookStore;

import com.selnovik.xuetang.x5.X5WebView;
import com.tencent.smtt.sdk.WebView;

final class FeaturedFragmentScrollListener implements X5WebView.ScrollViewListener {
    private final FeaturedFragment fragment;

    private FeaturedFragmentScrollListener(FeaturedFragment fragment) {

        this.fragment = fragment;
    }

    public static X5WebView.ScrollViewListener create(FeaturedFragment fragment) {
        return new FeaturedFragmentScrollListener(fragment);
    }

    @Override
    public void onScrollChanged(WebView view, int l, int t, int oldl, int oldt) {
        fragment.onScrollChanged(view, l, t, oldl, oldt);
    }
}
