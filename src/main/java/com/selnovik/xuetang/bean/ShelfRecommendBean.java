/*
 * Holds one recommended shelf book; bookChapterId and bookCategoryId are strings here but ints in
 * ShelfBean, so copying between them needs conversion.
 */
package com.selnovik.xuetang.bean;

import com.iyoo.framework.base.BaseBean;

public class ShelfRecommendBean extends BaseBean {

    public int bookId;
    public String bookName;
    public String bookAuthorId;
    public String bookAuthor;
    public String bookCategoryId;
    public String bookCategoryName;
    public String bookChapterId;
    public String bookDesc;
    public String bookImg;
    public int bookStatus; // 连载
    public int currentReadChapterSort; // 当前阅读章节
    public int bookGrade; // 评分
    public int bookHeat; // 热度
    public int words;
}
