/*
 * Holds one article's details as public fields: category, creation time, id, title and content.
 */
package com.selnovik.xuetang.community;

import com.tortalor.baselayer.base.BaseBean;

public class NewsDetail extends BaseBean{
    public String categoryName;
    public String createTime;
    public String newsId;
    public String title;
    public String content;

}
