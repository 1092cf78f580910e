/*
 * Wraps a single int chapter id behind a getter and setter; an unset id reads as 0.
 */
package com.selnovik.xuetang.book.component.activity.model;

import com.tortalor.baselayer.base.BaseBean;

public class FreeChapterModel extends BaseBean {

    private int chapterId;

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }
}
