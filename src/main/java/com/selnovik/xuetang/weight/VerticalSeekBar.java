/*
 * Turns a standard SeekBar upright. The measure and size callbacks swap width and height, so the
 * parent sees a tall view while SeekBar lays itself out as a horizontal bar. onDraw rotates the
 * canvas a quarter turn to stand the bar up. onTouchEvent maps the finger's height to progress
 * itself, which is why the listener is also kept here and called directly.
 */
package com.selnovik.xuetang.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A seek bar standing upright: the top is the maximum. mIsDragging is true while a finger moves
 * the thumb.
 */
public class VerticalSeekBar extends SeekBar {

    public boolean mIsDragging;
    private OnSeekBarChangeListener listener;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
        super.setOnSeekBarChangeListener(listener);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passes SeekBar the swapped sizes, so its track runs along the view's height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // Swaps SeekBar's horizontal result back: a bar measured 300 wide and 40 high becomes 40
        // wide and 300 high.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Rotating by -90 degrees and shifting by the height brings the bar's start to the bottom
        // edge, so progress grows upward.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Re-runs the swapped size pass so the thumb is placed again for the new progress.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mIsDragging = true;
                if (listener != null) listener.onStartTrackingTouch(this);
                // fall through: the thumb jumps to the touch
            case MotionEvent.ACTION_MOVE:
                // The top maps to max and the bottom to 0: with max 100 and height 200, a touch at
                // y 50 gives 100 - 25 = 75. Math.max(1, ...) avoids dividing by zero before
                // layout, and the clamp below handles touches outside the bar.
                int progress = getMax() - (int) (getMax() * event.getY() / Math.max(1, getHeight()));
                setProgress(Math.max(0, Math.min(getMax(), progress)));
                if (listener != null) listener.onProgressChanged(this, getProgress(), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsDragging = false;
                if (listener != null) listener.onStopTrackingTouch(this);
                return true;
            default:
                return true;
        }
    }
}
