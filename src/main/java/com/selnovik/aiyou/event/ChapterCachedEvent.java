package com.selnovik.aiyou.event;

/**
 * Posted when a chapter has been saved to the cache.
 */
public class ChapterCachedEvent {
    private String chapterId;

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }
}
