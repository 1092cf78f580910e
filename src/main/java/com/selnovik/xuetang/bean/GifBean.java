/*
 * Holds a book offered in a selectable list; check records whether the entry is ticked and starts
 * false.
 */
package com.selnovik.xuetang.bean;

import com.iyoo.framework.base.BaseBean;

public class GifBean extends BaseBean {

    public int bookId;
    public String bookName;
    public String bookAuthorName;
    public String bookDesc;
    public String bookCategoryName;
    public String bookCategoryId;
    public String bookImg;

    public boolean check;


}
