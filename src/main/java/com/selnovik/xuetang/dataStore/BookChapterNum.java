/*
 * Serializable holder for a book's reading position as a single chapter number, which stays 0
 * until set.
 */
package com.selnovik.xuetang.dataStore;

import java.io.Serializable;

/**
 * 书籍的阅读信息
 */
public class BookChapterNum implements Serializable {

    private int chapterNum;


    public int getChapterNum() {
        return chapterNum;
    }

    public void setChapterNum(int chapterNum) {
        this.chapterNum = chapterNum;
    }
}
