package com.selnovik.xuetang.userCenter;

import com.tortalor.baselayer.base.BaseBean;

/**
 * 我是金牌师傅
 */

public class GoldMedalMaster extends BaseBean {

    public String condition; //金牌导师的条件
    public String income; //金牌导师的佳绩
    public String residue; //这个月距离截止时间或者领取时间
    public String tribute; //师门贡献
    public String disciple; //我的徒弟的个数
    public String discipleNum; //徒弟贡献的缘币
    /**
     * DiscipleFragment reads only accept and acceptNum, taken from a Serializable fragment
     * argument.
     */
    public String accept; //我的收徒个数
    public String acceptNum; //师傅贡献的缘币

}
