/*
 * Holds one browsing-history entry as plain public fields; bookId and bookCategoryId are ints
 * while bookAuthorId and bookStatus are strings, so comparisons must follow each field's own type.
 */
package com.selnovik.xuetang.bean;

import com.iyoo.framework.base.BaseBean;

public class BrowseRecordBean extends BaseBean {

    public int bookId;
    public String bookName;
    public String bookAuthorId;
    public String bookAuthor;
    public String bookCategoryName;
    public int bookChapterId;
    public long bookUpdateTime; // 书籍更新时间
    public int currentReadChapterSort;
    public String bookStatus; // 书籍状态
    public String bookImg;
    public String bookTitle;
    public int bookCategoryId;
}
