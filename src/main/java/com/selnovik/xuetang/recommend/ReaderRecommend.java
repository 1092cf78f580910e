/*
 * Data bean for one reader recommendation, holding a book cover, id and name.
 */
package com.selnovik.xuetang.recommend;

import com.tortalor.baselayer.base.BaseBean;

public class ReaderRecommend extends BaseBean {

    public String bookCover;
    public String bookId;
    public String bookName;

}
