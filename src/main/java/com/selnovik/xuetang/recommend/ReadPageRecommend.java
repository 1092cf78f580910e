/*
 * Data bean holding one reading-page recommendation's book cover, id and name.
 */
package com.selnovik.xuetang.recommend;

import com.tortalor.baselayer.base.BaseBean;

public class ReadPageRecommend extends BaseBean {

    public String bookCover;
    public String bookId;
    public String bookName;

}
