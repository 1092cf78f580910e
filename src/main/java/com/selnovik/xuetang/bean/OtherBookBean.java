/*
 * Holds one book with its popularity count and percentage; percentage and bookStatus are strings,
 * so numeric use needs parsing.
 */
package com.selnovik.xuetang.bean;

import com.iyoo.framework.base.BaseBean;

public class OtherBookBean extends BaseBean {

    public int popularity;//预约人数
    public String bookAuthorId;
    public String bookStatus;//是否完结

    public int bookId;
    public String bookImg;
    public String bookName;
    public String bookAuthorName;
    public String bookCategoryId;
    public String bookDesc;
    public String percentage;//百分比
}
