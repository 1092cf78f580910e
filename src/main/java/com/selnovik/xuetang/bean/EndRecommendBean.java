/*
 * Holds a recommended book with its title, description, and like and tread counts kept as ints.
 */
package com.selnovik.xuetang.bean;

import com.iyoo.framework.base.BaseBean;

public class EndRecommendBean extends BaseBean {


    public int bookId; // 书籍id
    public int bookFablous; // 点赞数量
    public int bookTread; // 踩的数量
    public String bookTitle; // 书名
    public String bookContent; // 书籍描述

}
