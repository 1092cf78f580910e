/*
 * Holds three public int counters for a book's monthly ranking, each 0 until assigned.
 */
package com.selnovik.xuetang.book.component.activity.model;

import com.tortalor.baselayer.base.BaseBean;

public class BookMonthlyRankModel extends BaseBean {
    public int rank; //排名
    public int tickNum;  //月票数量
    public int distance; //距离上一名差距
}
