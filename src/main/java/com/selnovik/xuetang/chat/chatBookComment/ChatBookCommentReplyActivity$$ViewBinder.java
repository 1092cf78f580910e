/*
 * Binds the reply activity's views by resource id. bind finds each required view in source, casts
 * it and stores it in the matching field, then routes clicks on the submit view to onSubmit.
 * unbind sets the same five fields back to null.
 */
package com.selnovik.xuetang.chat.chatBookComment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class ChatBookCommentReplyActivity$$ViewBinder<T extends ChatBookCommentReplyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent, and the quoted text names the field in
        // that error. castView checks the view's type against the field.
        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(
                source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(
                source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.refreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(
                source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.bookReview = (EditText) finder.castView((View) finder.findRequiredView(
                source, R.id.bookReview, "field 'bookReview'"), R.id.bookReview, "field 'bookReview'");
        // The submit view is looked up once and used both for the field and for the click
        // listener, so its description names both.
        View view = (View) finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onSubmit'");
        target.submit = (ImageView) finder.castView(view, R.id.submit, "field 'submit'");
        // The debouncing listener filters rapid repeated taps, so one burst of clicks calls
        // onSubmit once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSubmit();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields keeps the activity from holding the views after it is unbound.
        target.toolbar = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.bookReview = null;
        target.submit = null;
    }
}
