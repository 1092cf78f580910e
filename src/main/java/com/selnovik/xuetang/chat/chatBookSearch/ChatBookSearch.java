/*
 * Plain data bean for one book search result: id, title, author, cover, chapter count, synopsis,
 * click count and category, all in public fields.
 */
package com.selnovik.xuetang.chat.chatBookSearch;

import com.tortalor.baselayer.base.BaseBean;

public class ChatBookSearch extends BaseBean {

    public String bookId;
    public String bookName;
    public String bookAuthor;
    public String bookCover;
    public int bookChapterNumber;
    public String bookSynopsis;
    public int bookClickNumber;
    public String bookCategory;
}
