/*
 * One book-level consumption entry: the book, coins and read tickets spent, and creation time.
 */
package com.selnovik.xuetang.consumeRecord;

import com.tortalor.baselayer.base.BaseBean;

public class ConsumeRecord extends BaseBean {
    public int bookCoin;
    public int bookId;
    public String bookName;
    public int bookReadTicket;
    public String createAt;
}
