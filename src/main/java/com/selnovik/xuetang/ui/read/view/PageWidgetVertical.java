/*
 * Draws the vertical page turn for the read view. Both pages are shifted up or down by the same
 * amount, so the page left moves out at one edge while the page turned to follows it in from the
 * other.
 */
package com.selnovik.xuetang.ui.read.view;

import android.content.Context;
import android.graphics.Canvas;

import com.selnovik.xuetang.db.DownloadItem;
import com.selnovik.xuetang.ui.read.listener.PageListener;

import java.util.List;

/**
 * Pages slide up and down: the page left moves out as the page turned to moves in.
 */
public class PageWidgetVertical extends BaseReadView {

    public PageWidgetVertical(Context context, String bookId, List<DownloadItem> chapters, PageListener listener) {
        super(context, bookId, chapters, listener);
    }

    @Override
    protected void drawTurn(Canvas canvas) {
        // With height 2000, direction 1 and progress 0.5, shift is 1000, so the old page is drawn
        // at -1000 and the new one at 1000.
        float shift = turnDirection * getHeight() * turnProgress;
        canvas.save();
        canvas.translate(0, -shift);
        drawPage(canvas, false);
        canvas.restore();
        // A fresh save/restore pair makes the new page's translate start from the unshifted canvas
        // rather than from the old page's offset.
        canvas.save();
        canvas.translate(0, turnDirection * getHeight() - shift);
        drawPage(canvas, true);
        canvas.restore();
    }
}
