/*
 * One option in the cache grid. id keeps the option's index from before removals, chapterNum is
 * the label text that is also parsed as a count, and isSelected drives the highlight.
 */
package com.selnovik.xuetang.allCache;

import com.tortalor.baselayer.base.BaseBean;

public class CacheChapter extends BaseBean {
    public String id;
    public int bookId;
    public String chapterNum;
    public boolean isSelected = false;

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
