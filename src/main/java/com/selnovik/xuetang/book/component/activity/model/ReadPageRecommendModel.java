/*
 * Carries a recommended book's cover, id and name as public strings, each null until set.
 */
package com.selnovik.xuetang.book.component.activity.model;

import com.tortalor.baselayer.base.BaseBean;

public class ReadPageRecommendModel extends BaseBean{
    public String bookCover;
    public String bookId;
    public String bookName;
}
