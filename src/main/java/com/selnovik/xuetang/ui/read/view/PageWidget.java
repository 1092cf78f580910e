package com.selnovik.xuetang.ui.read.view;

import android.content.Context;
import android.graphics.Canvas;

import com.selnovik.xuetang.db.DownloadItem;
import com.selnovik.xuetang.ui.read.listener.PageListener;

import java.util.List;

/**
 * Book-like turning: the page turned to is laid over the page left, coming in from the side
 * of the turn.
 */
public class PageWidget extends BaseReadView {

    public PageWidget(Context context, String bookId, List<DownloadItem> chapters, PageListener listener) {
        super(context, bookId, chapters, listener);
    }

    @Override
    protected void drawTurn(Canvas canvas) {
        drawPage(canvas, false);
        canvas.save();
        canvas.translate(turnDirection * getWidth() * (1 - turnProgress), 0);
        drawPage(canvas, true);
        canvas.restore();
    }
}
