/*
 * Holds a purchase record that also serves as a row in a multi-type list adapter, whose row kind
 * comes from itemType set to TYPE_CONTENT or TYPE_TIME.
 */
package com.selnovik.xuetang.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.iyoo.framework.base.BaseBean;

public class BuyRecordBean extends BaseBean implements MultiItemEntity {
    public static final int TYPE_CONTENT = 1;
    public static final int TYPE_TIME = 2;

    public String create_date; // 创建日期
    public long create_time; // 创建时间
    public int bookId;
    public String bookName;
    public String bookAuthorId;
    public String bookAuthor;
    public String bookCategoryId;
    public String bookCategoryName;
    public int buyChapterNum;
    public int currentReadChapterSort;
    public int startBuyChapterNum;
    public int saveBean;
    public String bookImg;
    public String bookStatus; // 书籍状态
    public int itemType;
    public String charheTag;
    public String bean;

    /**
     * Returns itemType unchanged; a freshly built object returns 0, which matches neither
     * constant, so itemType must be set before the adapter reads it.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
