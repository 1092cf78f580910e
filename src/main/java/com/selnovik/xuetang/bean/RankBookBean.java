package com.selnovik.xuetang.bean;

import com.iyoo.framework.base.BaseBean;

public class RankBookBean extends BaseBean {

    public String bookAuthorId; // 作者id
    public String bookAuthorName; // 作者名称
    public String bookCategoryId; // 分类Id
    /**
     * bookStatus is an int here, while BookDetailBean keeps it as the String "1" or "2".
     */
    public int bookStatus; // 书籍连载状态
    public String bookImg;  // 书籍封面
    public int bookId; // 书籍id
    public int bookWords; // 书籍字数
    public String bookCategoryName; // 分类名称
    public String bookDesc; // 书籍描述
    public String bookName; // 书籍名称
}
