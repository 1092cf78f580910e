package com.selnovik.xuetang.book.component.activity.model;

import com.tortalor.baselayer.base.BaseBean;

public class UserCoinAndSaleLimitModel extends BaseBean {


    /**
     * coin : 1520
     * sale : 6
     * readTicket : 60
     * level : 1
     */

    public String coin;
    /**
     * These four are Strings, though the sample holds numbers. Parse them before comparing.
     */
    public String sale;
    public String readTicket;
    public String level;

    /**
     * The unset default 0 is neither 1 nor 2.
     */
    public int isPartner;//是否为合作者（1-合作者，2-非合作者）
    public boolean isActivitySale;//是否是活动打折书 true：是打折书；false ：不是打折书

    public int partnerSale; //合作分成

    public int wordsPrice;//字体价格
}
