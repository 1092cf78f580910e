/*
 * Bean for one user level's figures: chapter price, base and sale values, ticket counts, reward
 * values, a point number, an id and name, cover strings and timestamps. Every field is private
 * with a plain getter and setter and no checks. Times stay as the text received, and the sample
 * above shows bCover, cover and updateTime arriving as null. Callers must therefore handle null in
 * those strings, while any absent int field reads as 0.
 */
package com.selnovik.xuetang.book.component.activity.model;

import com.tortalor.baselayer.base.BaseBean;

public class UserLevelModel extends BaseBean {

    /**
     * bCover : null
     * baseSale : 0
     * baseTicket : 0
     * chapterPrice : 150
     * cover : null
     * createTime : 2018-09-19T13:40:05
     * id : 1
     * name :
     * pointNum : 1000
     * recommendTicket : 1200
     * reward : 1
     * rewardPrice : 0.5
     * rewardTicket : 30
     * sale : 2
     * saleTicket : 90
     * updateTime : null
     */

    private String bCover;
    /**
     * The sample shows 0 for both base fields; as ints, they also read 0 when missing, so a
     * missing value and a real zero look the same.
     */
    private int baseSale;
    private int baseTicket;
    private int chapterPrice;
    /**
     * Nullable, as the sample's null cover shows; no default image is substituted here.
     */
    private String cover;
    /**
     * Kept as the server's text, as in the sample's date-time string, with no parsing; updateTime
     * below may be null.
     */
    private String createTime;
    private int id;
    private String name;
    private int pointNum;
    private int recommendTicket;
    private int reward;
    /**
     * The only fractional field, a double, as the sample value 0.5 needs; every other amount is an
     * int.
     */
    private double rewardPrice;
    private int rewardTicket;
    private int sale;
    private int saleTicket;
    private String updateTime;

    /**
     * By the JavaBeans naming rule, getBCover and setBCover give the property name BCover, because
     * its first two letters are capitals, while the field itself is bCover.
     */
    public String getBCover() {
        return bCover;
    }

    public void setBCover(String bCover) {
        this.bCover = bCover;
    }

    public int getBaseSale() {
        return baseSale;
    }

    public void setBaseSale(int baseSale) {
        this.baseSale = baseSale;
    }

    public int getBaseTicket() {
        return baseTicket;
    }

    public void setBaseTicket(int baseTicket) {
        this.baseTicket = baseTicket;
    }

    public int getChapterPrice() {
        return chapterPrice;
    }

    public void setChapterPrice(int chapterPrice) {
        this.chapterPrice = chapterPrice;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPointNum() {
        return pointNum;
    }

    public void setPointNum(int pointNum) {
        this.pointNum = pointNum;
    }

    public int getRecommendTicket() {
        return recommendTicket;
    }

    public void setRecommendTicket(int recommendTicket) {
        this.recommendTicket = recommendTicket;
    }

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public double getRewardPrice() {
        return rewardPrice;
    }

    public void setRewardPrice(double rewardPrice) {
        this.rewardPrice = rewardPrice;
    }

    public int getRewardTicket() {
        return rewardTicket;
    }

    public void setRewardTicket(int rewardTicket) {
        this.rewardTicket = rewardTicket;
    }

    public int getSale() {
        return sale;
    }

    public void setSale(int sale) {
        this.sale = sale;
    }

    public int getSaleTicket() {
        return saleTicket;
    }

    public void setSaleTicket(int saleTicket) {
        this.saleTicket = saleTicket;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
