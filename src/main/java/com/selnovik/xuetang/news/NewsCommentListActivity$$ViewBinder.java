/*
 * Binds the activity's view fields and click handlers to the views of a layout. bind() looks up
 * each view by id in source, type-checks it and stores it in the matching field on target. For the
 * share, article and send views it also attaches a click listener that calls the activity's
 * handler method. unbind() nulls the same fields so the activity no longer holds those views. bind
 * must run after the activity's layout is inflated, since every lookup is required.
 */
package com.selnovik.xuetang.news;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

/**
 * T is bounded to the activity type so bind() and unbind() can assign its package-visible fields
 * directly.
 */
public class NewsCommentListActivity$$ViewBinder<T extends NewsCommentListActivity>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent from source, and the description string
        // names the field in that error. castView then checks that the found view fits the field's
        // declared type.
        target.mToolbar = finder.castView(
                finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"),
                R.id.toolbar, "field 'mToolbar'");

        target.mRecyclerView = finder.castView(
                finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"),
                R.id.recyclerView, "field 'mRecyclerView'");

        target.mRefreshLayout = finder.castView(
                finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'"),
                R.id.refreshLayout, "field 'mRefreshLayout'");

        target.writeNewsComment = finder.castView(
                finder.findRequiredView(source, R.id.write_news_comment, "field 'writeNewsComment'"),
                R.id.write_news_comment, "field 'writeNewsComment'");

        target.mNewsCommentCollection = finder.castView(
                finder.findRequiredView(source, R.id.news_comment_collection, "field 'mNewsCommentCollection'"),
                R.id.news_comment_collection, "field 'mNewsCommentCollection'");

        // The local view is reused for the three ids that need both a field and a click listener,
        // so each view is looked up only once.
        View view;

        view = finder.findRequiredView(source, R.id.news_comment_share_bottom, "field 'mNewsCommentShareBottom' " +
                "and method 'onNewsCommentShareBottom'");
        target.mNewsCommentShareBottom = finder.castView(view,
                R.id.news_comment_share_bottom, "field 'mNewsCommentShareBottom'");
        // The debouncing listener ignores clicks arriving in quick succession after one is
        // dispatched, so a double tap does not run the share handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNewsCommentShareBottom();
            }
        });

        view = finder.findRequiredView(source, R.id.news_article, "field 'mNewsArticle' and method 'onNewsArticle'");
        target.mNewsArticle = finder.castView(view,
                R.id.news_article, "field 'mNewsArticle'");
        // A click here runs onNewsArticle, which finishes the screen and posts a comment event.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNewsArticle();
            }
        });

        target.bottomToolbar = finder.castView(
                finder.findRequiredView(source, R.id.bottom_toolbar, "field 'bottomToolbar'"),
                R.id.bottom_toolbar, "field 'bottomToolbar'");

        target.writeNewsCommentContent = finder.castView(
                finder.findRequiredView(source, R.id.write_news_comment_content, "field 'writeNewsCommentContent'"),
                R.id.write_news_comment_content, "field 'writeNewsCommentContent'");

        view = finder.findRequiredView(source, R.id.news_comment_bottom_send, "field 'newsCommentBottomSend' and" +
                " method 'onNewsCommentBottomSend'");
        target.newsCommentBottomSend = finder.castView(view,
                R.id.news_comment_bottom_send, "field 'newsCommentBottomSend'");
        // A click here runs onNewsCommentBottomSend, which validates the comment text before
        // posting it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNewsCommentBottomSend();
            }
        });

        target.bottomToolbarWriteComment = finder.castView(
                finder.findRequiredView(source, R.id.bottom_toolbar_write_comment, "field 'bottomToolbarWriteComment'"),
                R.id.bottom_toolbar_write_comment, "field 'bottomToolbarWriteComment'");
    }

    /**
     * Nulls the same eleven fields that bind() set. The click listeners stay attached to the views
     * themselves.
     */
    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.writeNewsComment = null;
        target.mNewsCommentCollection = null;
        target.mNewsCommentShareBottom = null;
        target.mNewsArticle = null;

        target.bottomToolbar = null;
        target.writeNewsCommentContent = null;
        target.newsCommentBottomSend = null;
        target.bottomToolbarWriteComment = null;
    }
}
