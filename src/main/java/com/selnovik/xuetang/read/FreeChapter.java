/*
 * Holds the id of one free chapter, the item type of the list passed to showFreeChapters.
 */
package com.selnovik.xuetang.read;

import com.tortalor.baselayer.base.BaseBean;

/**
 * 免费章节
 */

public class FreeChapter extends BaseBean {
    private int chapterId;

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }
}
