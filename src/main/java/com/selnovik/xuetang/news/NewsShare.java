/*
 * Share payload made of title text, description, image and link strings, delivered to a screen
 * through the view's share callbacks.
 */
package com.selnovik.xuetang.news;

import com.tortalor.baselayer.base.BaseBean;

public class NewsShare extends BaseBean {
    /**
     * 分享新闻标题
     */
    public String content;

    /**
     * 分享新闻描述
     */
    public String desc;

    /**
     * 分享新闻图片
     */
    public String image;

    /**
     * 分享链接
     */
    public String shareUrl;
}
