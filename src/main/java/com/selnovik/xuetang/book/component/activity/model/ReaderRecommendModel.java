/*
 * Carries a recommended book's cover, id and name as public strings, each null until assigned.
 */
package com.selnovik.xuetang.book.component.activity.model;

import com.tortalor.baselayer.base.BaseBean;

public class ReaderRecommendModel extends BaseBean{
    public String bookCover;
    public String bookId;
    public String bookName;
}
