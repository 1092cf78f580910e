/*
 * Enum with a single constant, so it can carry exactly one kind of video event.
 */
package com.selnovik.xuetang.news;

public enum VideoEvent {
    AUTO_PLAY_VIDEO_NO_WIFI;
}
