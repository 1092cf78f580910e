/*
 * Holds four public string fields for a share: text content, description, image and share URL,
 * each null until assigned.
 */
package com.selnovik.xuetang.book.component.activity.model;

import com.tortalor.baselayer.base.BaseBean;

public class BookFeedShareModel extends BaseBean {
    public String content;
    public String desc;
    public String image;
    public String shareUrl;
}
