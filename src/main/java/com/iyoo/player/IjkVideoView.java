/*
 * Works as a video view with a GestureVideoController placed inside it. start, pause, resume,
 * stopPlayback and retry move a state code and send each change to the controller's showPlayState,
 * while full-screen changes go to setPlayerState. Position is a stored offset plus the clock time
 * since play began, so it is tracked without a player. setVideoController must come before
 * playback for the controller to see the states. setUrl must come before start, which does nothing
 * without a url.
 */
package com.iyoo.player;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.iyoo.player.controller.GestureVideoController;
import com.iyoo.player.controller.MediaPlayerControl;

/**
 * Stand-in for the player's video view: no video is decoded here. It keeps the url, title, play
 * state and position (counted from the clock while playing), and reports each state to its
 * controller as the real view would: 1 preparing, 2 prepared, 3 playing, 4 paused, 0 idle; 10 in
 * its window, 11 full screen.
 */
public class IjkVideoView extends FrameLayout implements MediaPlayerControl {

    private GestureVideoController controller;
    private String url;
    private String title;
    private int state;
    private boolean fullScreen;
    /**
     * Milliseconds up to the last pause or seek; while playing, the time since playingSince is
     * added on top.
     */
    private long position;
    /**
     * elapsedRealtime when play last started or a seek happened.
     */
    private long playingSince;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayerConfig(PlayerConfig config) {
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoController(GestureVideoController controller) {
        // Removes any earlier controller view, so only one fills the frame.
        removeAllViews();
        this.controller = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void start() {
        if (url == null) return;
        // From idle it reports preparing and prepared first; from paused it goes straight to
        // playing and keeps the position.
        if (state == 0) {
            setState(1);
            setState(2);
        }
        playingSince = SystemClock.elapsedRealtime();
        setState(3);
    }

    @Override
    public void pause() {
        if (state != 3) return;
        // The position is fixed at pause time, so getCurrentPosition stops advancing.
        position = getCurrentPosition();
        setState(4);
    }

    /**
     * Only a paused view resumes; in any other state nothing happens.
     */
    public void resume() {
        if (state == 4) start();
    }

    public void stopPlayback() {
        position = 0;
        setState(0);
    }

    public void release() {
        stopPlayback();
        if (controller != null) controller.release();
    }

    @Override
    public void retry() {
        // Stopping first resets the position to 0, so start goes through preparing again.
        stopPlayback();
        start();
    }

    @Override
    public boolean isPlaying() {
        return state == 3;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        // Example: paused at 5 000 ms and playing again for 3 000 ms gives 8 000.
        return state == 3 ? position + SystemClock.elapsedRealtime() - playingSince : position;
    }

    @Override
    public void seekTo(long position) {
        // Restarting the clock at the seek makes playing time count on from the new position.
        this.position = position;
        playingSince = SystemClock.elapsedRealtime();
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean isFullScreen() {
        return fullScreen;
    }

    @Override
    public void startFullScreen() {
        fullScreen = true;
        if (controller != null) controller.setPlayerState(11);
    }

    @Override
    public void stopFullScreen() {
        fullScreen = false;
        if (controller != null) controller.setPlayerState(10);
    }

    @Override
    public void setLock(boolean isLocked) {
    }

    /**
     * True when back was used to leave full screen.
     */
    public boolean onBackPressed() {
        return controller != null && controller.onBackPressed();
    }

    private void setState(int state) {
        this.state = state;
        // Each change reaches the controller at once, so a start from idle shows it 1, 2, 3 in
        // order.
        if (controller != null) controller.showPlayState(state);
    }
}
