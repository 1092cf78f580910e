/*
 * Data holder for a book cover response; every field, click count included, is a string.
 */
package com.selnovik.xuetang.chat.chatBookCover;

import com.tortalor.baselayer.base.BaseBean;

public class ChatBookCover extends BaseBean {
    public String id;
    public String allonym;
    public String cover;
    public String name;
    public String summary;
    public String clickNum;

}
