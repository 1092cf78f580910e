/*
 * Holds a book-level consumption summary with an int id and amounts, plus creation time and book
 * name as strings.
 */
package com.selnovik.xuetang.book.component.activity.model;

import com.tortalor.baselayer.base.BaseBean;

public class ConsumeRecordModel extends BaseBean{
    public int bookId, bookCoin, bookReadTicket;
    public String createAt, bookName;
}
