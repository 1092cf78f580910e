package com.selnovik.xuetang.view.readview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.selnovik.xuetang.read.BookChapter;

import java.util.List;

/**
 * Page mode 1: pages scroll up and down. A tap in the lower half or a swipe up turns forward, a
 * tap in the upper half or a swipe down turns back.
 */
public class PageWidgetVertical extends BaseReadView {

    public PageWidgetVertical(Context context, String bookId, List<BookChapter> chapters, PageFlipCallback callback) {
        super(context, bookId, chapters, callback);
    }

    @Override
    protected boolean isForwardTap(float x, float y) {
        return y > getHeight() / 2f;
    }

    @Override
    protected boolean isForwardSwipe(float dx, float dy) {
        return dy < 0;
    }

    @Override
    protected void drawTurn(Canvas canvas, Bitmap current, Bitmap target) {
        int height = getHeight();
        float shift = progress * height;
        if (forward) {
            canvas.drawBitmap(current, 0, -shift, null);
            canvas.drawBitmap(target, 0, height - shift, null);
        } else {
            canvas.drawBitmap(current, 0, shift, null);
            canvas.drawBitmap(target, 0, shift - height, null);
        }
    }
}
