/*
 * Public-field bean for one message: title, content, link, send time, and a read flag that is kept
 * as a string rather than a boolean.
 */
package com.selnovik.xuetang.book.component.activity.model;

import com.tortalor.baselayer.base.BaseBean;

public class SystemMessage extends BaseBean {

    public String isRead;
    public String link;
    public String content;
    public String title;
    public String sendTime;

}
