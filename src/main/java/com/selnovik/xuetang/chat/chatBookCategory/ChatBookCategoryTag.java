/*
 * One category: id is logged on click, name is shown, and cover is used as the icon.
 */
package com.selnovik.xuetang.chat.chatBookCategory;

import com.tortalor.baselayer.base.BaseBean;

/**
 * 分类推荐标签
 */
public class ChatBookCategoryTag extends BaseBean{
    public String id;
    public String name;
    public String cover;
    public String subCover;
}
