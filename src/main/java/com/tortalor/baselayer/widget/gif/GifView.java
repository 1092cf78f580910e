/*
 * A GIF player drawn with android.graphics.Movie: the constructor decodes the resource named by
 * the gif attribute, or setMovieResource does so later. onMeasure sizes the view to the movie, and
 * onDraw computes the frame time from the uptime clock, draws that frame centred and schedules the
 * next one while running. movieStart, pausedTime and paused are shared between onDraw and
 * setPaused, which is how a pause freezes and a resume continues the same frame. With no movie it
 * measures and draws as its parent class does.
 */
package com.tortalor.baselayer.widget.gif;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;

import com.tortalor.baselayer.R;

/**
 * Plays the GIF named by the gif attribute; setPaused stops it on the current frame. Layouts shared
 * with the ui screens hold it where they bind a GifImageView, so it is one.
 */
public class GifView extends pl.droidsonroids.gif.GifImageView {

    private Movie movie;
    /**
     * Uptime of the notional frame-zero moment; 0 means not started, and the next draw sets it.
     */
    private long movieStart;
    /**
     * Position in ms within the current loop, written by each running draw and frozen while
     * paused.
     */
    private int pausedTime;
    private boolean paused;

    public GifView(Context context) {
        this(context, null);
    }

    public GifView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.gifViewStyle);
    }

    public GifView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Draws on a software layer rather than a hardware-accelerated canvas.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.GifView, defStyle, 0);
        // -1 marks that no gif attribute was given, and then no movie is decoded.
        int gifId = array.getResourceId(R.styleable.GifView_gif, -1);
        paused = array.getBoolean(R.styleable.GifView_paused, false);
        array.recycle();
        if (gifId != -1) movie = Movie.decodeStream(getResources().openRawResource(gifId));
    }

    public void setMovieResource(int gifRes) {
        movie = Movie.decodeStream(getResources().openRawResource(gifRes));
        // Resetting to 0 makes the new movie start at its first frame; requestLayout is needed
        // because the measured size comes from the movie.
        movieStart = 0;
        requestLayout();
        invalidate();
    }

    public void setPaused(boolean paused) {
        // A repeated call with the same value returns here, so resuming twice cannot shift the
        // start time.
        if (this.paused == paused) return;
        this.paused = paused;
        // Resuming continues from the frame shown when the view was paused.
        if (!paused) movieStart = SystemClock.uptimeMillis() - pausedTime;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // resolveSize respects the parent's constraints, so an exact size wins over the
            // movie's own dimensions.
            setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec), resolveSize(movie.height(), heightMeasureSpec));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            super.onDraw(canvas);
            return;
        }
        if (!paused) {
            long now = SystemClock.uptimeMillis();
            if (movieStart == 0) movieStart = now;
            // A duration of 0 is replaced by 1000 ms to avoid a modulo by zero.
            int duration = movie.duration() == 0 ? 1000 : movie.duration();
            // Example: started at 10000 ms, now 13500 ms and a 1000 ms movie give frame time 3500
            // % 1000 = 500.
            pausedTime = (int) ((now - movieStart) % duration);
        }
        movie.setTime(pausedTime);
        // Centres the frame; when the view is smaller than the movie the offsets go negative and
        // the edges are clipped.
        movie.draw(canvas, (getWidth() - movie.width()) / 2f, (getHeight() - movie.height()) / 2f);
        // Redraws only while running and visible, so a paused or hidden view stops animating until
        // invalidate is called again.
        if (!paused && getVisibility() == VISIBLE) postInvalidateOnAnimation();
    }
}
