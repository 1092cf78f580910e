/*
 * Plain public-field record for one recently read entry. Its form value tells RecentlyReadAdapter
 * which group of fields to show: 1 uses cover, lastChapter, totalChapter and chapterTitle, and 2
 * uses bookCover, currentChapter and chapterTotal.
 */
package com.selnovik.xuetang.bookShelf;

import com.tortalor.baselayer.base.BaseBean;

public class RecentlyReadBookShelf extends BaseBean {

    public String bookCover;// 封面
    public String bookName;// 书名
    public boolean isBuy;// 是否购买
    public String bookId;// 书籍id
    public int chapterReadNumber; //累计阅读章节
    public String category;
    public String allonym;// 作者
    public Long updateTime;// 更新时间
    public int progress;
    public String cover;
    public String des;
    public int clickNum;// 点击
    public int chaseNum;// 追书
    public int categoryId; // 分类id
    public int lastChapter;// 上次阅读章节
    public int chapterTotal;
    public String chapterId;
    public String chapterTitle;
    public int currentChapter;
    public int words; // 总字数
    public String platform;
    public int readRate;
    public int totalChapter;
    /**
     * Only form is private; for any value other than 1 or 2 the adapter sets none of the row's
     * views.
     */
    private int form;

    public int getForm() {
        return form;
    }

    public void setForm(int form) {
        this.form = form;
    }

}
