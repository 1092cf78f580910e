/*
 * Holds one bookshelf entry that doubles as a multi-type adapter item, with itemType taken from
 * the six TYPE_ constants valued 0 to 5; BookShelfBean keeps these entries in its list.
 */
package com.selnovik.xuetang.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.iyoo.framework.base.BaseBean;

public class ShelfBean extends BaseBean implements MultiItemEntity {
    public static final int TYPE_READ_NULL = 0;
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_READ = 2;
    public static final int TYPE_ADD = 3;
    public static final int TYPE_RECOMMEND = 4;
    public static final int TYPE_TASK = 5;
    public int bookId;
    public String bookName;
    public String bookAuthorId;
    public String bookAuthor;
    public int bookCategoryId;
    public String bookCategoryName;
    public String bookDesc; // 简介
    public int bookChapterId;
    public String bookImg;
    public int bookStatus; // 连载
    public int currentReadChapterSort; // 当前阅读章节
    public String lasterTime; // 最新章节
    public boolean isRead; // 是否阅读
    /**
     * Starts false like every boolean field here, until a caller sets it.
     */
    public boolean delete; // 删除
    public int updateChapterNum; // 更新的章节数量
    public int bookChapterCount; // 书籍章节数量
    public int itemType;

    /**
     * Returns itemType unchanged; its default of 0 equals TYPE_READ_NULL, so an entry left unset
     * takes that layout rather than TYPE_NORMAL.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

}
