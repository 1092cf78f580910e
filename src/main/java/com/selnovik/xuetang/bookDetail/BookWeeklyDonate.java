/*
 * Holds a book's weekly donation summary: the reward total as a string, the ranking and the coin
 * count. Plain getters and setters store and return the values with no checks or conversion.
 */
package com.selnovik.xuetang.bookDetail;

import com.tortalor.baselayer.base.BaseBean;

public class BookWeeklyDonate extends BaseBean {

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
