/*
 * Holds a book's name, cover and allonym on top of BaseBean's fields.
 */
package com.selnovik.xuetang.chat.chatBookComment;

import com.tortalor.baselayer.base.BaseBean;

public class ChatBookDetail extends BaseBean {
    public String bookName;
    public String bookCover;
    public String allonym;
}
