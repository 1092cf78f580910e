/*
 * Holds one recently read book: text fields, a Long update time, many int counters and a purchase
 * flag, with form kept private behind a getter and setter.
 */
package com.selnovik.xuetang.book.component.activity.model;

import com.tortalor.baselayer.base.BaseBean;

public class RecentlyReadBookShelfModel extends BaseBean {
    public String des, category,chapterId, lastChapterTitle,bookName, bookId, allonym, bookCover, cover, platform, chapterTitle;
    /**
     * updateTime is a boxed Long, so it is null when unset, and unboxing it then throws a
     * NullPointerException.
     */
    public Long updateTime;
    private int form;
    public int words, currentChapter, clickNum, chaseNum, lastChapter, progress, readRate, chapterTotal,
            chapterReadNumber, totalChapter, categoryId;
    public boolean isBuy;

    public int getForm() {
        return form;
    }

    public void setForm(int form) {
        this.form = form;
    }
}
