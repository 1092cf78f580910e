/*
 * Holds a user's own standing in a book's ranking: level name, image, coin amount, name of the
 * next level, rank and points. It only stores data, through plain getters and setters.
 */
package com.selnovik.xuetang.fans;

import com.tortalor.baselayer.base.BaseBean;

public class BookPinkTop extends BaseBean {

    private String level_name;
    private String image;
    /**
     * Capitalised field name; the getter and setter are still named MyCoin, so the setter assigns
     * it without this because its parameter is spelled myCoin.
     */
    private int MyCoin;
    private String nextLevel;
    private int rank;
    private int point;

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public String getNextLevel() {
        return nextLevel;
    }

    public void setNextLevel(String nextLevel) {
        this.nextLevel = nextLevel;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getMyCoin() {
        return MyCoin;
    }

    public void setMyCoin(int myCoin) {
        MyCoin = myCoin;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }
}
