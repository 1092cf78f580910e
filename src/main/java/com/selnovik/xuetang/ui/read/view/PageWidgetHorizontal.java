/*
 * Draws the sliding page turn for the read view. During a turn both pages are shifted sideways by
 * the same amount, so the page left moves out at one edge while the page turned to follows it in
 * from the other.
 */
package com.selnovik.xuetang.ui.read.view;

import android.content.Context;
import android.graphics.Canvas;

import com.selnovik.xuetang.db.DownloadItem;
import com.selnovik.xuetang.ui.read.listener.PageListener;

import java.util.List;

/**
 * Pages slide sideways: the page left moves out as the page turned to moves in.
 */
public class PageWidgetHorizontal extends BaseReadView {

    public PageWidgetHorizontal(Context context, String bookId, List<DownloadItem> chapters, PageListener listener) {
        super(context, bookId, chapters, listener);
    }

    @Override
    protected void drawTurn(Canvas canvas) {
        // turnDirection picks the side and turnProgress the share done. With width 1000, direction
        // 1 and progress 0.25, shift is 250, so the old page is drawn at -250 and the new one at
        // 750.
        float shift = turnDirection * getWidth() * turnProgress;
        canvas.save();
        canvas.translate(-shift, 0);
        drawPage(canvas, false);
        canvas.restore();
        // Each page has its own save/restore pair, so the second translate starts from the
        // unshifted canvas instead of adding to the first.
        canvas.save();
        canvas.translate(turnDirection * getWidth() - shift, 0);
        drawPage(canvas, true);
        canvas.restore();
    }
}
