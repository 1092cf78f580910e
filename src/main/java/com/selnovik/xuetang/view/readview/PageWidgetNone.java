/*
 * Shows the new page with no animation: the turn duration is 0, and drawTurn paints only the
 * target page.
 */
package com.selnovik.xuetang.view.readview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.selnovik.xuetang.read.BookChapter;

import java.util.List;

/**
 * Page mode 2: the next page replaces the current one at once.
 */
public class PageWidgetNone extends BaseReadView {

    public PageWidgetNone(Context context, String bookId, List<BookChapter> chapters, PageFlipCallback callback) {
        super(context, bookId, chapters, callback);
    }

    @Override
    protected int turnDuration() {
        return 0;
    }

    @Override
    protected void drawTurn(Canvas canvas, Bitmap current, Bitmap target) {
        // Neither current nor the turn progress is used, so any frame drawn during a turn already
        // shows the whole target page.
        canvas.drawBitmap(target, 0, 0, null);
    }
}
