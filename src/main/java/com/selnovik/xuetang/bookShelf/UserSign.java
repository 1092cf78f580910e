/*
 * Plain data holder extending BaseBean, with eight public int counts and no behavior of its own.
 */
package com.selnovik.xuetang.bookShelf;

import com.tortalor.baselayer.base.BaseBean;

public class UserSign extends BaseBean {

    public int dayTicket;
    public int signDays;
    public int coin;
    public int monthTicket;
    public int currentDayTicket;
    public int signWeekDays;
    public int currentCoin;
    public int currentMonthTicket;

}
