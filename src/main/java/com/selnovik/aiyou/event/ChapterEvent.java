package com.selnovik.aiyou.event;

/**
 * Tells the catalogue whether it should reload.
 */
public class ChapterEvent {
    private boolean refresh;

    public boolean isRefresh() {
        return refresh;
    }
}
