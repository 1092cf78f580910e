/*
 * Marks one chapter for caching with its id, book id, chapter number and a selection flag. The
 * fields are public and also have setters, so both paths change the same state, and there are no
 * getters.
 */
package com.selnovik.xuetang.book.component.activity.model;

import com.tortalor.baselayer.base.BaseBean;

/**
 * 类的描述: 缓存书籍章节实体类
 */

public class CacheChapterModel extends BaseBean {
    public String id;
    /**
     * isSelected starts false explicitly, the same as the Java default for booleans.
     */
    public boolean isSelected = false;
    public int bookId;
    public String chapterNum;

    public void setId(String id) {
        this.id = id;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setChapterNum(String chapterNum) {
        this.chapterNum = chapterNum;
    }
}
