package com.selnovik.xuetang.view.readview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;

import com.selnovik.xuetang.read.BookChapter;

import java.util.List;

/**
 * Page mode 3 (simulated book): a fold runs across the page; the part of the leaving page behind
 * the fold is gone and a shadow marks the fold.
 */
public class PageWidget extends BaseReadView {

    private final GradientDrawable foldShadow = new GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0x66000000, 0x00000000});

    public PageWidget(Context context, String bookId, List<BookChapter> chapters, PageFlipCallback callback) {
        super(context, bookId, chapters, callback);
    }

    @Override
    protected int turnDuration() {
        return 600;
    }

    @Override
    protected void drawTurn(Canvas canvas, Bitmap current, Bitmap target) {
        int width = getWidth();
        int height = getHeight();
        // Turning forward the fold moves from the right edge to the left one over the leaving
        // page; turning back it moves from left to right over the coming page.
        Bitmap under = forward ? target : current;
        Bitmap over = forward ? current : target;
        int fold = (int) (forward ? (1 - progress) * width : progress * width);
        canvas.drawBitmap(under, 0, 0, null);
        canvas.save();
        canvas.clipRect(0, 0, fold, height);
        canvas.drawBitmap(over, 0, 0, null);
        canvas.restore();
        foldShadow.setBounds(fold, 0, fold + width / 20, height);
        foldShadow.draw(canvas);
    }
}
