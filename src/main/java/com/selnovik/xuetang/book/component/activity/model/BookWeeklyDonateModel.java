/*
 * Holds a book's weekly donation standing: a reward total kept as a string, plus an int ranking
 * and coin count, each passed through a plain getter and setter.
 */
package com.selnovik.xuetang.book.component.activity.model;

import com.tortalor.baselayer.base.BaseBean;

public class BookWeeklyDonateModel extends BaseBean{
    /**
     * rewadTotal is a string, so comparing or summing it needs parsing, unlike ranking and coin,
     * which read 0 when unset.
     */
    private String rewadTotal;
    private int ranking;
    private int coin;

    public String getRewadTotal() {
        return rewadTotal;
    }

    public void setRewadTotal(String rewadTotal) {
        this.rewadTotal = rewadTotal;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }
}
