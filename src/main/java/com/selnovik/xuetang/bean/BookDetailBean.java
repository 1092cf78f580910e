package com.selnovik.xuetang.bean;

import com.iyoo.framework.base.BaseBean;

/**
 * bookTitle and bookName, bookContent and bookDesc, and bookAdmireCount and bookFabulous are
 * separate fields. Setting one never fills the other, and bookStatus is compared as the text "1"
 * or "2".
 */
public class BookDetailBean extends BaseBean {

    public int bookId; // 书籍id
    public String bookTitle; // 书名
    public String bookName; // 书名
    public String bookAuthorId; // 作者id
    public String bookAuthorName; // 作者名称
    public String bookCategoryId;
    public String bookCategoryName;
    public String bookStatus; // 书籍状态 1 连载 2完结
    public String bookImg; // 书籍封面
    public int bookCollectCount; // 收藏人数
    public int bookWords; // 字数
    public String bookContent; // 书籍描述
    public String bookDesc; // 书籍描述
    public int updateChapter; // 更新章节
    public int bookCommentCount; //  评论人数
    public String bookHeat; // 小说热度,合并评分数据
    public int readCount; //已读章节数
    public int bookAdmireCount; // 点赞数量
    public String bookFabulous; // 点赞数量
    public String copyRight; // 版权
    public long chapterLastTime;
    public float bookGrade; // 评分
}
