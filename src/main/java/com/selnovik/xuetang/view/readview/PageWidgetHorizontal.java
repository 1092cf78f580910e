package com.selnovik.xuetang.view.readview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.selnovik.xuetang.read.BookChapter;

import java.util.List;

/**
 * Page mode 0 (cover): turning forward slides the current page off to the left over the next
 * one; turning back slides the previous page in from the left.
 */
public class PageWidgetHorizontal extends BaseReadView {

    public PageWidgetHorizontal(Context context, String bookId, List<BookChapter> chapters, PageFlipCallback callback) {
        super(context, bookId, chapters, callback);
    }

    @Override
    protected void drawTurn(Canvas canvas, Bitmap current, Bitmap target) {
        int width = getWidth();
        if (forward) {
            canvas.drawBitmap(target, 0, 0, null);
            canvas.drawBitmap(current, -progress * width, 0, null);
        } else {
            canvas.drawBitmap(current, 0, 0, null);
            canvas.drawBitmap(target, (progress - 1) * width, 0, null);
        }
    }
}
