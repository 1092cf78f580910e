/*
 * Numbers come as strings and are read with Integer.parseInt; wordsPrice is the price per thousand
 * words.
 */
package com.selnovik.xuetang.allCache;

import com.tortalor.baselayer.base.BaseBean;

/**
 * desc:用户返回用户金币，阅读券黄，和优惠，和手续费的实体类
 */
public class UserCoinAndSaleLimit extends BaseBean {

    public String coin;
    public String readTicket;
    public String level;
    public String sale;
    public boolean isActivitySale;
    public int wordsPrice;
}
