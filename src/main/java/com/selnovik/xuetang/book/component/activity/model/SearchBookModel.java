/*
 * Field-only bean for one book in a search result: ids, author, category, cover, synopsis, status
 * text, and three integer counters held as public fields.
 */
package com.selnovik.xuetang.book.component.activity.model;

import com.tortalor.baselayer.base.BaseBean;

public class SearchBookModel extends BaseBean {

    public String bookAuthor;
    public String bookCategory;
    public int bookClickNumber;
    public String bookCopyright;
    public String bookCover;
    public String bookFinishStatus;
    public String bookId;
    public String bookName;
    public String bookPlatform;
    public int bookPopularityNumber;
    public String bookSynopsis;
    public int bookWordNumber;
}
