/*
 * Holds one home-page section for a multi-type list, with itemType choosing its layout from the
 * RECOMMEND_ constants, 0 for banner through 7 for flow. bannerList holds BannerBean entries and
 * list holds RecommendRecommendBookBean entries.
 */
package com.selnovik.xuetang.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.iyoo.framework.base.BaseBean;

import java.util.ArrayList;

public class RecommendHomeBean extends BaseBean implements MultiItemEntity {
    public static final int RECOMMEND_BANNER = 0; // 轮播图数据
    public static final int RECOMMEND_L = 1; // 一栏1列表推荐
    public static final int RECOMMEND_TASTE = 2; // 兴趣推荐
    public static final int RECOMMEND_NORMAL = 3; // 二栏一列表推荐
    public static final int RECOMMEND_ZONE = 4; // 专区推荐
    public static final int RECOMMEND_GRID = 5; // 宫格推荐
    public static final int RECOMMEND_TAB = 6; // tab切换推荐
    public static final int RECOMMEND_FLOW = 7; // 瀑布流推荐


    public int itemType;
    /**
     * Kept apart from itemType; getItemType never reads showType.
     */
    public int showType; // 类型
    public int showMore; // 显示更多  0 不显示 1 显示
    public int showReplace; // 刷新  0 不显示 1 显示
    public String columnId;
    public String columnName;
    public String columnSubtitle;
    public String columnImg;

    public ArrayList<BannerBean> bannerList;
    public ArrayList<RecommendBookBean> list;


    /**
     * Returns itemType unchanged; a section left unset reports 0, which is RECOMMEND_BANNER, so it
     * would take the banner layout.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
