/*
 * EventBus payload carrying the ranking period picked in the menu: 1 day, 2 week, 3 month. The
 * no-arg constructor leaves it 0.
 */
package com.selnovik.xuetang.ranking;

import com.tortalor.baselayer.base.BaseBean;

public class DayTypeEvent extends BaseBean {
    private int dayType;

    public DayTypeEvent() {
    }

    public DayTypeEvent(int dayType) {
        this.dayType = dayType;
    }

    public int getDayType() {
        return dayType;
    }

    public void setDayType(int dayType) {
        this.dayType = dayType;
    }
}
