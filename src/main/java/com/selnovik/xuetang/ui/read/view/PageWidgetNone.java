/*
 * Read view with no turn animation: animatesTurn reports false, and a turn paints only the page
 * turned to, with no offset.
 */
package com.selnovik.xuetang.ui.read.view;

import android.content.Context;
import android.graphics.Canvas;

import com.selnovik.xuetang.db.DownloadItem;
import com.selnovik.xuetang.ui.read.listener.PageListener;

import java.util.List;

/**
 * No page-turn animation: the next page simply replaces the last one.
 */
public class PageWidgetNone extends BaseReadView {

    public PageWidgetNone(Context context, String bookId, List<DownloadItem> chapters, PageListener listener) {
        super(context, bookId, chapters, listener);
    }

    /**
     * Tells the base view that turns here are not animated.
     */
    @Override
    protected boolean animatesTurn() {
        return false;
    }

    @Override
    protected void drawTurn(Canvas canvas) {
        // Only the new page is drawn, full size and unshifted, so it simply covers the old one.
        drawPage(canvas, true);
    }
}
