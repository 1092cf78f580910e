package com.tortalor.baselayer.rxbus;

/**
 * Sticky events for the video player.
 */
public enum VideoEvent {
    AUTO_PLAY_VIDEO_NO_WIFI
}
