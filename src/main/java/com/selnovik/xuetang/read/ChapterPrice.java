/*
 * Carries one chapter's pricing details as public fields: prices, voucher count, consumption flag,
 * the user's coin balance and word count.
 */
package com.selnovik.xuetang.read;

import com.tortalor.baselayer.base.BaseBean;

/**
 * 章节价格
 */

public class ChapterPrice extends BaseBean {
    public String level;
    public int type;
    public int originalPrice;
    public String saleCoinPrice;
    public int readTicket;//代金券
    public boolean isConsume;
    public String isCoinSale;
    public int chapterPrice; //章节价格
    public int userCoin; //用户学金
    public int words;//章节字数
}
