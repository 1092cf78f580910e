package com.iyoo.player.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Base of a video view's controls: the layout of getLayoutId over the video, shown and hidden by a
 * tap (unless locked or gestures are off), hidden again after sDefaultTimeout, with the progress
 * refreshed every second while playing. The video view hands itself in as mediaPlayer and reports
 * its play state (showPlayState) and window state (setPlayerState).
 */
public abstract class GestureVideoController extends FrameLayout {

    protected static int sDefaultTimeout = 4000;

    protected View controllerView;
    protected MediaPlayerControl mediaPlayer;
    protected boolean mShowing;
    protected boolean isLocked;
    protected boolean gestureEnabled = true;
    protected int currentPlayState;
    private final GestureDetector gestureDetector;

    protected final Runnable mFadeOut = this::hide;

    protected final Runnable mShowProgress = new Runnable() {
        @Override
        public void run() {
            int position = setProgress();
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                postDelayed(this, 1000 - (position % 1000));
            }
        }
    };

    public GestureVideoController(Context context) {
        this(context, null);
    }

    public GestureVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mShowing) hide();
                else show();
                return true;
            }
        });
        initView();
    }

    protected abstract int getLayoutId();

    protected void initView() {
        controllerView = LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
    }

    public void setMediaPlayer(MediaPlayerControl mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public abstract void show();

    public abstract void hide();

    /**
     * Brings the controls up to date and returns the play position.
     */
    protected abstract int setProgress();

    /**
     * The view's play state: -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused,
     * 5 completed, 6 buffering, 7 buffered.
     */
    public void showPlayState(int playState) {
        currentPlayState = playState;
    }

    /**
     * 10 in its window, 11 full screen.
     */
    public void setPlayerState(int playerState) {
    }

    public void showNetWork4G() {
    }

    public void hideNetWork4G() {
    }

    public void showNetWorkError() {
    }

    public void hideNetWorkError() {
    }

    public void hideStatusView() {
    }

    /**
     * True when the controller handled back.
     */
    public boolean onBackPressed() {
        return false;
    }

    protected void doPauseResume() {
        if (mediaPlayer == null) return;
        if (mediaPlayer.isPlaying()) mediaPlayer.pause();
        else mediaPlayer.start();
    }

    protected void doStartStopFullScreen() {
        if (mediaPlayer == null) return;
        if (mediaPlayer.isFullScreen()) mediaPlayer.stopFullScreen();
        else mediaPlayer.startFullScreen();
    }

    /**
     * "mm:ss", or "h:mm:ss" from an hour up.
     */
    protected String stringForTime(int timeMs) {
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    protected String getCurrentSystemTime() {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!gestureEnabled || isLocked) return super.onTouchEvent(event);
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Stops the timers.
     */
    public void release() {
        removeCallbacks(mFadeOut);
        removeCallbacks(mShowProgress);
    }
}
