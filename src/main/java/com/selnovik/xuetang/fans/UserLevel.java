/*
 * Plain data holder for a user level; DonateContract's view receives it in showUserLevel. Every
 * field has a getter and a setter that store and return the value with no checks.
 */
package com.selnovik.xuetang.fans;

import com.tortalor.baselayer.base.BaseBean;

public class UserLevel extends BaseBean {
    /**
     * Held as a string. Its accessors capitalise the B, as getBCover and setBCover.
     */
    private String bCover;

    public String getBCover() {
        return bCover;
    }

    public void setBCover(String bCover) {
        this.bCover = bCover;
    }

    /**
     * Int fields such as this one default to 0 when never set, so a zero cannot be told apart from
     * a value that was never supplied.
     */
    private int baseSale;

    public int getBaseSale() {
        return baseSale;
    }

    public void setBaseSale(int baseSale) {
        this.baseSale = baseSale;
    }

    //用户期望能打赏的本书月票数
    private int baseTicket;

    public int getBaseTicket() {
        return baseTicket;
    }

    public void setBaseTicket(int baseTicket) {
        this.baseTicket = baseTicket;
    }

    //本章节鲜花价格
    private int chapterPrice;

    public int getChapterPrice() {
        return chapterPrice;
    }

    public void setChapterPrice(int chapterPrice) {
        this.chapterPrice = chapterPrice;
    }

    //头像
    private String cover;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * Both timestamps are kept as raw strings; nothing in this class parses or validates them.
     */
    private String createTime;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * No uniqueness or range check is made on this id here.
     */
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    //用户等级
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    //打赏后能获得粉丝值
    private int pointNum;

    public int getPointNum() {
        return pointNum;
    }

    public void setPointNum(int pointNum) {
        this.pointNum = pointNum;
    }

    //推荐票数
    private int recommendTicket;

    public int getRecommendTicket() {
        return recommendTicket;
    }

    public void setRecommendTicket(int recommendTicket) {
        this.recommendTicket = recommendTicket;
    }

    //用户期望能打赏的本书打赏金币
    private int reward;

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    /**
     * The only double field. It is returned exactly as set, with no rounding.
     */
    private double rewardPrice;

    public double getRewardPrice() {
        return rewardPrice;
    }

    public void setRewardPrice(double rewardPrice) {
        this.rewardPrice = rewardPrice;
    }

    //最小赠送票数
    private int rewardTicket;

    public int getRewardTicket() {
        return rewardTicket;
    }

    public void setRewardTicket(int rewardTicket) {
        this.rewardTicket = rewardTicket;
    }

    //销量
    private int sale;

    public int getSale() {
        return sale;
    }

    public void setSale(int sale) {
        this.sale = sale;
    }

    //最小购买鲜花量
    private int saleTicket;

    public int getSaleTicket() {
        return saleTicket;
    }

    public void setSaleTicket(int saleTicket) {
        this.saleTicket = saleTicket;
    }

    private String updateTime;

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
