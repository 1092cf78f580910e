/*
 * Holds one search-result book; it implements the adapter's multi-item interface, but getItemType
 * ignores type.
 */
package com.selnovik.xuetang.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.iyoo.framework.base.BaseBean;

public class SearchKeyBean extends BaseBean implements MultiItemEntity {

    public int bookId;
    public int type;
    public String bookName;
    public String bookImg; // 书籍封面
    public int bookCategoryId; // 书籍分类id
    public String bookCategoryName; // 书籍分类
    public String bookAuthorId;
    public String bookAuthorName;
    public int bookStatus;
    public String bookDesc;
    public String bookWords; // 字数
    public int grade; // 评分

    /**
     * Returns 0 for every instance whatever type holds, so all results share one layout.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
