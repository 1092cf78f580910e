/*
 * Holds the pricing inputs for a chapter as public fields: int prices, discounts, balances and
 * word count, a level string, and a consume flag. isCoinSale and saleCoinPrice are strings, so
 * checks on them compare text or parse numbers.
 */
package com.selnovik.xuetang.book.component.activity.model;

import com.tortalor.baselayer.base.BaseBean;

public class ChapterPriceModel extends BaseBean {
    public int originalPrice, readTicket, userCoin, ticketSale, type,vipSale,words,partnerBookSale,partnerSale;
    public String level;
    public boolean isConsume;
    public int isPartner;
    public int chapterPrice;// 章节原价
    public int bookOriginalPrice;
    public String isCoinSale;
    public String saleCoinPrice;
}
