/*
 * Holds the payload fields of a web message, including a free-form string map in data; it does not
 * extend BaseBean.
 */
package com.selnovik.xuetang.bean;

import java.util.HashMap;

public class WebItemBean {

    public HashMap<String, String> data;
    public String bookAuthorId;
    public String categoryId;
    public String url;
    public String title;
    public String bookName;
    public int bookId;
    public int chapterId;
}
