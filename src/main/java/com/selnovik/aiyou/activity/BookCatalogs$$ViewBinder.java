/*
 * Wires BookCatalogs's title, chapter container, catalog list, loading panel and back button to
 * their layout views, and routes back-button taps to onImgBack. bind must run before the activity
 * touches these fields, and unbind clears them again.
 */
package com.selnovik.aiyou.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class BookCatalogs$$ViewBinder<T extends BookCatalogs> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description when an id is absent, so all
        // five of these views must exist in the source hierarchy.
        target.titleTv = finder.castView(finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
        target.llChapter = finder.castView(finder.findRequiredView(source, R.id.ll_chapter, "field 'llChapter'"), R.id.ll_chapter, "field 'llChapter'");
        target.refreshListView = finder.castView(finder.findRequiredView(source, R.id.list_bookcatalogs, "field 'refreshListView'"), R.id.list_bookcatalogs, "field 'refreshListView'");
        target.loading = finder.castView(finder.findRequiredView(source, R.id.ll_pb_loading, "field 'loading'"), R.id.ll_pb_loading, "field 'loading'");
        View view;
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onImgBack'");
        target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
        // DebouncingOnClickListener filters rapid repeat taps, so a quick double tap does not call
        // onImgBack twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImgBack();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the views be released once the activity is torn down.
        target.titleTv = null;
        target.llChapter = null;
        target.refreshListView = null;
        target.loading = null;
        target.imgBack = null;
    }
}
