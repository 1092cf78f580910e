/*
 * Holds three public strings, one each for news, video and book, with no accessors or logic.
 */
package com.selnovik.xuetang.book.component.activity.model;

import com.tortalor.baselayer.base.BaseBean;

/**
 * @description: 评论红点
 */
public class CommentRedRemind extends BaseBean {
    public String news;
    public String video;
    public String book;
}
