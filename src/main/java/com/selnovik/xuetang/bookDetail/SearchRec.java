/*
 * Holds a recommended book's id, name and image string in public fields.
 */
package com.selnovik.xuetang.bookDetail;

import com.tortalor.baselayer.base.BaseBean;

public class SearchRec extends BaseBean {
    public String bookId;
    public String name;
    public String image;
}
