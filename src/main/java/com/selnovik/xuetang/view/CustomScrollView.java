/*
 * ScrollView that passes each scroll offset change to one optional listener, and that never
 * scrolls itself to bring a focused child or a requested rectangle on screen, because the delta it
 * reports for that is always zero.
 */
package com.selnovik.xuetang.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可滚动监听的scrollView
 */
public class CustomScrollView extends ScrollView {

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    private OnScrollListener listener = null;

    public void setScrollViewListener(OnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy)
    {
        super.onScrollChanged(x, y, oldx, oldy);
        if (listener != null)
        {
            // The listener gets the new and old offsets in pixels after the base class has
            // updated.
            listener.onScrollChanged2(this, x, y, oldx, oldy);
        }
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        // ScrollView uses this delta when a child takes focus or asks for a rectangle, so
        // returning 0 prevents those automatic jumps, for example when an input field gains focus.
        return 0;
    }

    public interface OnScrollListener
    {
        void onScrollChanged2(CustomScrollView scrollView, int x, int y, int oldx,
                             int oldy);
    }
}
