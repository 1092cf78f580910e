/*
 * Holds one book in a category listing; bookGrade is a float and bookStatus an int, while
 * bookCategoryId is a string.
 */
package com.selnovik.xuetang.bean;

import com.iyoo.framework.base.BaseBean;

public class CategoryBookBean extends BaseBean {

    public int bookId;
    public String bookName;
    public String bookAuthorId;
    public String bookAuthorName;
    public float bookGrade;
    public String bookDesc;
    public String bookCategoryId;
    public String bookCategoryName;
    public String bookImg;
    public int bookWords;
    public int bookStatus;
    public int hot;
}
