/*
 * Plain data bean extending BaseBean for one recently read book, with public fields for book
 * details, reading position, counts and category, and no behaviour.
 */
package com.selnovik.xuetang.recentlyRead;

import com.tortalor.baselayer.base.BaseBean;

public class RecentlyRead extends BaseBean {

    public int lastChapter;
    public String bookName;
    public int clickNum;
    public int totalChapter;
    public String allonym;
    public String chapterTitle;
    public String platform;
    public int progress;
    public long updateTime;
    public String words;
    public int bookId;
    public int categoryId;
    public String des;
    public String cover;
    public int chaseNum;
    public String category;
}
