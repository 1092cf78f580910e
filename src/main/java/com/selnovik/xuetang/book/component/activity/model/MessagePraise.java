/*
 * Carries one praise message entry as public strings: content, pid, time, sender name, image and
 * level, linked book id and name, type and main content.
 */
package com.selnovik.xuetang.book.component.activity.model;

import com.tortalor.baselayer.base.BaseBean;

public class MessagePraise extends BaseBean{

    public String content;
    public String pid;
    public String createTime;
    public String name;
    public String image;
    public String vipLevel;
    public String bookId;
    public String bookName;
    public String type;
    public String mainContent;
}
