/*
 * Holds one recommended book that doubles as a multi-type adapter item: getItemType returns
 * itemType, set to TYPE_ONE for a normal recommendation or TYPE_TWO for a guide-page entry.
 */
package com.selnovik.xuetang.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.iyoo.framework.base.BaseBean;

public class RecommendBookBean extends BaseBean implements MultiItemEntity {
    public static final int TYPE_ONE = 0; // 普通推荐
    public static final int TYPE_TWO = 1; // 向导页

    public int bookId;
    public String bookName;
    public String bookAuthorId;
    public String bookAuthorName;
    public String bookCategoryId; // 分类Id
    public String bookCategoryName; // 分类名称
    public String bookStatus; // 书籍连载状态
    public String bookImg;  // 书籍封面
    /**
     * Unlike the float or int grade in other book beans, the grade here is a string.
     */
    public String bookGrade;  // 书籍评分
    public String bookDesc; // 书籍描述
    public int bookHeat; // 热度
    public int itemType; // 类型
    public int buttonType; // 按钮类型 0 加阅读 1读书缘 2赠送  3下载
    public String buttonName; // 按钮名称
    public int addPosition;
    public int showGrade;
    public String subtitle; //副标题
    public String id;
    public String showLeftLabel;

    public int weight;
    public boolean add;

    /**
     * Returns itemType as set; its default of 0 equals TYPE_ONE, so an item left unset is laid out
     * as a normal recommendation.
     */
    @Override
    public int getItemType() {
        return itemType;
    }


}
