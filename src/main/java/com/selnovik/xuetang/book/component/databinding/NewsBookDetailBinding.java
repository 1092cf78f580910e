/*
 * Gives typed access to the views of the book story screen. These are the toolbar and progress
 * bar, a scroll view holding the web view, the loading view and footer, then the tip and the
 * bottom bar. The constructor maps the tree once and invalidateAll marks the binding dirty.
 * executeBindings only clears that mark, because no data is pushed into the views.
 */
package com.selnovik.xuetang.book.component.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.selnovik.xuetang.R;
import com.tortalor.baselayer.x5.X5WebView;

/**
 * Binding of component_book_activity_news_book_detail: the book story screen: toolbar, reading-round progress bar, the scrolling story (web view inside the content layout, loading view, footer with the continue-reading link, like and unlike, the share row and related stories), the read-news tip and the bottom bar. It holds no variables.
 */
public class NewsBookDetailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final X5WebView webView;
    @NonNull
    public final LinearLayout loadingView;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final TextView continueReadText;
    @NonNull
    public final TextView newsLike;
    @NonNull
    public final TextView newsUnlike;
    @NonNull
    public final TextView wechatShare;
    @NonNull
    public final TextView timelineShare;
    @NonNull
    public final TextView qqShare;
    @NonNull
    public final TextView qzoneShare;
    @NonNull
    public final TextView apprenticeShare;
    @NonNull
    public final RecyclerView recommendList;
    @NonNull
    public final LinearLayout readNewsTip;
    @NonNull
    public final TextView readNewsNum;
    @NonNull
    public final LinearLayout bottomLayout;

    static {
        // No included layouts; every view comes from the id table below.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id fixes the slot the constructor reads; ids 1 to 19 run in the same order as the
        // fields.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.contentLayout, 4);
        sViewsWithIds.put(R.id.webView, 5);
        sViewsWithIds.put(R.id.loadingView, 6);
        // Slots 7 to 16 belong to the footer: the continue-reading link, like and unlike, the five
        // share entries and the recommendation list.
        sViewsWithIds.put(R.id.footerLayout, 7);
        sViewsWithIds.put(R.id.continueReadText, 8);
        sViewsWithIds.put(R.id.newsLike, 9);
        sViewsWithIds.put(R.id.newsUnlike, 10);
        sViewsWithIds.put(R.id.wechatShare, 11);
        sViewsWithIds.put(R.id.timelineShare, 12);
        sViewsWithIds.put(R.id.qqShare, 13);
        sViewsWithIds.put(R.id.qzoneShare, 14);
        sViewsWithIds.put(R.id.apprenticeShare, 15);
        sViewsWithIds.put(R.id.recommendList, 16);
        sViewsWithIds.put(R.id.readNewsTip, 17);
        sViewsWithIds.put(R.id.readNewsNum, 18);
        sViewsWithIds.put(R.id.bottomLayout, 19);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll turns it into 1, still counted as
     * pending.
     */
    private long dirtyFlags = -1L;

    public NewsBookDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local observable field slots, matching onFieldChange never reporting a change.
        super(bindingComponent, root, 0);
        // Twenty slots: the root at 0 and nineteen views at 1 to 19.
        Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        rootLayout = (RelativeLayout) bindings[0];
        // The root's binding tag is cleared once mapping has used it; views found by id keep their
        // tags.
        rootLayout.setTag(null);
        toolbar = (Toolbar) bindings[1];
        progressBar = (ProgressBar) bindings[2];
        scrollView = (NestedScrollView) bindings[3];
        contentLayout = (LinearLayout) bindings[4];
        // The view with id webView must be an X5WebView, or construction throws
        // ClassCastException.
        webView = (X5WebView) bindings[5];
        loadingView = (LinearLayout) bindings[6];
        footerLayout = (LinearLayout) bindings[7];
        continueReadText = (TextView) bindings[8];
        newsLike = (TextView) bindings[9];
        newsUnlike = (TextView) bindings[10];
        wechatShare = (TextView) bindings[11];
        timelineShare = (TextView) bindings[12];
        qqShare = (TextView) bindings[13];
        qzoneShare = (TextView) bindings[14];
        apprenticeShare = (TextView) bindings[15];
        recommendList = (RecyclerView) bindings[16];
        readNewsTip = (LinearLayout) bindings[17];
        readNewsNum = (TextView) bindings[18];
        bottomLayout = (LinearLayout) bindings[19];
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit covers all pending work.
            dirtyFlags = 1L;
        }
        // Schedules executeBindings through the base class; nothing runs synchronously here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that invalidateAll and executeBindings use.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass; afterwards hasPendingBindings returns false
            // until the next invalidateAll.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variable fields, so any id returns true and the value is discarded.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field change ever schedules a rebind.
        return false;
    }
}
