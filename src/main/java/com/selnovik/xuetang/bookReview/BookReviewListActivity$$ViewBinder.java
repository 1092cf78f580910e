/*
 * Connects BookReviewListActivity's fields to views in its layout: bind looks up each id, casts
 * the view into the matching field and wires the write button's click, and unbind clears the
 * fields again. findRequiredView fails with an exception naming the field when an id is missing
 * from the layout.
 */
package com.selnovik.xuetang.bookReview;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class BookReviewListActivity$$ViewBinder<T extends BookReviewListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.writeBookReview, "field 'writeBookReview' and method 'onToWriteBookReview'");
        target.writeBookReview = finder.castView(view, R.id.writeBookReview, "field 'writeBookReview'");
        // DebouncingOnClickListener drops clicks that follow too quickly, so a double tap calls
        // onToWriteBookReview only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onToWriteBookReview();

            }
        });
        view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'refreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references keeps the target from holding views after unbinding.
        target.toolbar = null;
        target.recyclerView = null;
        target.writeBookReview = null;
        target.refreshLayout = null;
    }
}
