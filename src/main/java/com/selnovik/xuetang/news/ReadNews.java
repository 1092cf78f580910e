/*
 * Reading progress whose total and current values are kept as strings.
 */
package com.selnovik.xuetang.news;

import com.tortalor.baselayer.base.BaseBean;

public class ReadNews extends BaseBean {
    public String total;
    public String current;
}
