/*
 * Pairs the fun string with the WebViewItemModel payload it carries.
 */
package com.selnovik.xuetang.book.component.activity.model;

import com.tortalor.baselayer.base.BaseBean;

public class WebViewModel extends BaseBean {
    public String fun; //方法名
    public WebViewItemModel data;
}
