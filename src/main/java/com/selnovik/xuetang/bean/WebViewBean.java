/*
 * Pairs a function name in fun with its WebItemBean payload in data.
 */
package com.selnovik.xuetang.bean;

import com.iyoo.framework.base.BaseBean;

public class WebViewBean extends BaseBean {

    public String fun;
    public WebItemBean data;
}
