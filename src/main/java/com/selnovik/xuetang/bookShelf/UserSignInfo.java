/*
 * Sign-in status data that BookShelfPresenter.loadSignInfo passes to showSignInfo. It has seven
 * public fields, each also exposed through a plain getter and setter with no extra logic.
 */
package com.selnovik.xuetang.bookShelf;

import com.tortalor.baselayer.base.BaseBean;

public class UserSignInfo extends BaseBean {

    public int signWeekDays;
    /**
     * specialDay is the only boolean field, so its getter uses the isSpecialDay form.
     */
    public boolean specialDay;
    public int dayTicket;
    public int signDays;
    public int coin;
    public int monthTicket;
    /**
     * isSign is an int rather than a boolean, and getIsSign returns the stored number unchanged.
     */
    public int isSign;

    public int getSignWeekDays() {
        return signWeekDays;
    }

    public void setSignWeekDays(int signWeekDays) {
        this.signWeekDays = signWeekDays;
    }

    public boolean isSpecialDay() {
        return specialDay;
    }

    public void setSpecialDay(boolean specialDay) {
        this.specialDay = specialDay;
    }

    public int getMonthTicket() {
        return monthTicket;
    }

    public void setMonthTicket(int monthTicket) {
        this.monthTicket = monthTicket;
    }

    public int getSignDays() {
        return signDays;
    }

    public void setSignDays(int signDays) {
        this.signDays = signDays;
    }

    public int getDayTicket() {
        return dayTicket;
    }

    public void setDayTicket(int dayTicket) {
        this.dayTicket = dayTicket;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }
}
