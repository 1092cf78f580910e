/*
 * Holds one hot-search book entry; bookCategoryId is an int here while bookAuthorId stays a
 * string.
 */
package com.selnovik.xuetang.bean;

import com.iyoo.framework.base.BaseBean;

public class HotSearchBean extends BaseBean {

    public int bookId; // 书籍id
    public String bookName; // 书籍名称
    public int bookCategoryId; // 书籍分类id
    public String bookCategoryName; // 书籍分类
    public String bookAuthorId; // 作者id
}
