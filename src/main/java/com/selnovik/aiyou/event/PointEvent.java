package com.selnovik.aiyou.event;

/**
 * Posted with the user's points text.
 */
public class PointEvent {
    private String point;

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }
}
