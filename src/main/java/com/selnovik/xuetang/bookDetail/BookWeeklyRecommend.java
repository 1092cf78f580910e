package com.selnovik.xuetang.bookDetail;

import com.tortalor.baselayer.base.BaseBean;

/**
 * This week's recommendation-ticket standing of a book, from bookWeeklyRecommend: its ranking, its
 * ticket total, and tickNum, the tickets it needs to move up one place.
 */
public class BookWeeklyRecommend extends BaseBean {
    private int ranking;
    private int total;
    private int tickNum;

    public int getRanking() {
        return ranking;
    }

    public int getTotal() {
        return total;
    }

    public int getTickNum() {
        return tickNum;
    }
}
