/*
 * Carries one banner entry with every value, ids included, held as a string; RecommendHomeBean
 * keeps these entries in its bannerList.
 */
package com.selnovik.xuetang.bean;

import com.iyoo.framework.base.BaseBean;

public class BannerBean extends BaseBean {

    public String bannerName;
    public String bannerImage;
    public String id;
    public String bookId; // 书籍id
    public String bookName; //书籍名字
    public String categoryId; // 书籍分类

    public String categoryName;
    public String status;
    public String tagId;


    public String authorId;
    public String banner;


}
