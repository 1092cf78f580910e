/*
 * Bean that adds one public current string to the fields it inherits from BaseBean.
 */
package com.selnovik.xuetang.news.component.newslist;

import com.tortalor.baselayer.base.BaseBean;

public class ReadNewsIndex extends BaseBean {
    public String current;
}
