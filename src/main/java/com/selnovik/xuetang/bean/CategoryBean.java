/*
 * Describes one category; sex is kept as a string, and isSelect holds the selection state for
 * display.
 */
package com.selnovik.xuetang.bean;

import com.iyoo.framework.base.BaseBean;

public class CategoryBean extends BaseBean {

    public String categoryId;


    public String sex;// 性别 1 男生频道 2 女生频道

    public String categoryName; // 分类名称
    public String categoryCover;

    public boolean isSelect; // 是否是选中状态

}
