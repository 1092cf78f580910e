/*
 * Groups a named shelf section with its ShelfBean entries; nothing here keeps num in step with the
 * list's size.
 */
package com.selnovik.xuetang.bean;

import com.iyoo.framework.base.BaseBean;

import java.util.ArrayList;

public class BookShelfBean extends BaseBean {

    public String img;// 图标
    public String name; // 名称
    public ArrayList<ShelfBean> list;
    public boolean isExist; // 是否有一键阅读入口
    public int num; // 书籍数量
}
