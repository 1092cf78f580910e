/*
 * Carries the current news index as a string, which is parsed to an int for the badge.
 */
package com.selnovik.xuetang.community;

import com.tortalor.baselayer.base.BaseBean;

public class ReadNewsIndex extends BaseBean {
    public String current; //当前新闻指数
}
