/*
 * Holds the terms for buying chapters; the coin counts and chapter values arrive as strings, so
 * arithmetic on them needs parsing first.
 */
package com.selnovik.xuetang.bean;

import com.iyoo.framework.base.BaseBean;

public class ChapterBuyConditionBean extends BaseBean {

    public int vip;
    public boolean isAuto; // 自动购买
    public String actually; // 实际消耗的优币数量
    public String originalPrice; // 优币原价数量
    public String buyChapterNum; // 购买的章节
    public String remaining; // 还剩余的优币
    public String purchasedLastChapter; // 已购买的最后章节

}
