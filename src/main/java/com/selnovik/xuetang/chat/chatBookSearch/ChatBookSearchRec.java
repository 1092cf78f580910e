/*
 * Data bean for a recommended book: image, book id and name.
 */
package com.selnovik.xuetang.chat.chatBookSearch;

import com.tortalor.baselayer.base.BaseBean;

public class ChatBookSearchRec extends BaseBean {

    public String image;
    public String bookId;
    public String name;
}
