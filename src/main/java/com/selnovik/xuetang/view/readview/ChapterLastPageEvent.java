package com.selnovik.xuetang.view.readview;

/**
 * Sticky EventBus event posted when the last page of a chapter is shown.
 */
public class ChapterLastPageEvent {
    public final int chapterIndex;

    public ChapterLastPageEvent(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }
}
