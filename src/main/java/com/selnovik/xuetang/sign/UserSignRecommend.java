/*
 * Holds one recommended book from the sign-recommend request; UserSignRecommendAdapter binds these
 * public fields to a list row.
 */
package com.selnovik.xuetang.sign;

import com.tortalor.baselayer.base.BaseBean;

public class UserSignRecommend extends BaseBean {

    public int bookId;
    public String bookCategory;
    public int bookCategoryId;
    public int bookWordNumber;
    public String bookCover;
    public String bookName;
    public String bookAuthor;
    public String bookSynopsis;
}
