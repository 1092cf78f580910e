/*
 * Holds a book's monthly ticket count, rank and distance in public fields.
 */
package com.selnovik.xuetang.bookDetail;

import com.tortalor.baselayer.base.BaseBean;

public class BookMonthlyRank extends BaseBean {
    public int tickNum;
    public int rank;
    public int distance;
}
