/*
 * Public-field bean pairing a book id with an image string and a name.
 */
package com.selnovik.xuetang.book.component.activity.model;

import com.tortalor.baselayer.base.BaseBean;

public class SearchRecModel extends BaseBean {

    public String bookId;
    public String image;
    public String name;
}
