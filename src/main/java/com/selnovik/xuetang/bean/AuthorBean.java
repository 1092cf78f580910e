/*
 * Holds an author's details as public fields; bookCategoryId is a list of strings rather than a
 * single id.
 */
package com.selnovik.xuetang.bean;

import com.iyoo.framework.base.BaseBean;

import java.util.ArrayList;

public class AuthorBean extends BaseBean {

    public String authorId;
    public String bookImg;
    public String bookAuthor;
    public String bookAuthorId;
    public String fans;
    public String level;
    public ArrayList<String> bookCategoryId;
}
