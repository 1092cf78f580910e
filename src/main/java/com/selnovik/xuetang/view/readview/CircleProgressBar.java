/*
 * Draws a ring: a faint grey full circle as the track and an orange arc over it whose sweep is
 * progress out of max, starting at the top and running clockwise. setMax and setProgress store
 * bounded values and call invalidate, and onDraw reads both fields on each repaint.
 */
package com.selnovik.xuetang.view.readview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top with progress / max (the news and video reading
 * reward timers).
 */
public class CircleProgressBar extends View {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int max = 100;
    private int progress;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 3 dp in pixels, for example 9 px at density 3, and both paints use it.
        float stroke = 3 * context.getResources().getDisplayMetrics().density;
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(stroke);
        track.setColor(0x33000000);
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeWidth(stroke);
        arc.setStrokeCap(Paint.Cap.ROUND);
        arc.setColor(0xFFFF4F21);
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        // A zero or negative max becomes 1, so the division in onDraw never has a zero divisor.
        this.max = max > 0 ? max : 1;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Progress is clamped to 0..max against the max set at this moment, so call setMax before
        // setProgress.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The oval is inset by half the stroke so the stroke's outer half stays inside the view.
        float inset = arc.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(bounds, track);
        // -90 degrees is twelve o'clock, and the sweep is a float share of a full turn: 25 of 100
        // gives 90 degrees, a quarter ring.
        canvas.drawArc(bounds, -90, 360f * progress / max, false, arc);
    }
}
