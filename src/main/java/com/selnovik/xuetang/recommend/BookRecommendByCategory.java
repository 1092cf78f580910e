/*
 * Plain data bean for one same-category book recommendation, holding its cover, id and name.
 */
package com.selnovik.xuetang.recommend;

import com.tortalor.baselayer.base.BaseBean;

/**
 * 阅读页书籍推荐(同类)
 */

public class BookRecommendByCategory extends BaseBean {

    public String bookCover;
    public String bookId;
    public String bookName;

}
