package com.selnovik.xuetang.book.component.activity.model;

import com.tortalor.baselayer.base.BaseBean;

/**
 * @description: 新闻分享model
 */
public class NewsShareModel extends BaseBean {
    /**
     * Public Strings set directly with no accessors. content holds the share title.
     */
    public String shareUrl; //分享的url
    public String image; //分享的图片
    public String desc; //分享的描述
    public String content; //分享的标题
}
