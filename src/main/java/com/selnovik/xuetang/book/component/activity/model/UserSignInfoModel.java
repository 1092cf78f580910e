/*
 * Bean for a user's sign-in state: coin and day or month ticket amounts, two sign-day counts, a
 * sign flag and a special-day flag. Fields are public and also have plain getters and setters, so
 * reading either way gives the same value. Nothing validates the numbers.
 */
package com.selnovik.xuetang.book.component.activity.model;

import com.tortalor.baselayer.base.BaseBean;

/**
 * Silences every compiler warning for this class; the annotation has no effect at run time.
 */
@SuppressWarnings("all")
public class UserSignInfoModel extends BaseBean {
    public int coin;
    public int dayTicket;
    /**
     * Sign state is kept as an int rather than a boolean, and no constants here say which values
     * mean signed.
     */
    public int isSign;
    public int monthTicket;
    public int signDays;
    public int signWeekDays;
    /**
     * Primitive boolean, so it reads false when never set.
     */
    public boolean specialDay;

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
