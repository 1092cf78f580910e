package com.iyoo.player.controller;

/**
 * What a video controller asks of the video view it controls.
 */
public interface MediaPlayerControl {

    void start();

    void pause();

    boolean isPlaying();

    long getDuration();

    long getCurrentPosition();

    void seekTo(long position);

    int getBufferPercentage();

    String getTitle();

    void retry();

    boolean isFullScreen();

    void startFullScreen();

    void stopFullScreen();

    void setLock(boolean isLocked);
}
