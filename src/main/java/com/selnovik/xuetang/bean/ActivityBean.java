package com.selnovik.xuetang.bean;

import com.iyoo.framework.base.BaseBean;

/**
 * Plain field holder with no checks, so linkType and showType may hold codes other than the ones
 * the field comments list.
 */
public class ActivityBean extends BaseBean {

    public String activityId;
    public long endTime;
    public String channel;
    public int bookId; // 书籍id
    public String bookName;// 书籍名称
    public int bookCategoryId; // 书籍分类id
    public String bookCategoryName;// 书籍分类名称
    public String bookAuthorId;// 书籍作者id
    public String bookAuthorName;// 书籍作者名称
    public String bookImg;  // 书籍封面
    public int bookStatus;// 书籍状态
    public int bookChapterSort; // 章节
    public String image;// 活动图片
    public String successImage;// 通关图片
    public String award;// 奖励
    public int linkType; // 1为内部链接 2为外链
    public String linkUrl; // 链接url
    public String fromType;// 来源
    public int showType; // 是否要展示,1是展示,2是展示一次
}
