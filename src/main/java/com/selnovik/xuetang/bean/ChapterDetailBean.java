package com.selnovik.xuetang.bean;

import com.iyoo.framework.base.BaseBean;

public class ChapterDetailBean extends BaseBean {

    public int bookId; // 书籍id
    public int bookChapterId; // 章节id
    /**
     * The purchase flag is a String, so compare it with "-1", "0" or "1" as text.
     */
    public String buyChapterNum; // 是否购买 -1 免费 0 购买 1 未购买
    public String bookCategoryId; // 分类id
    public String bookTitle; // 章节标题
    public String bookContent; // 章节内容
    public String bookAuthorId; // 书籍作者id
}
