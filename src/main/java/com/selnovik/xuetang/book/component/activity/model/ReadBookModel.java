/*
 * Holds total and current values as strings, so any progress calculation needs parsing first.
 */
package com.selnovik.xuetang.book.component.activity.model;

import com.tortalor.baselayer.base.BaseBean;

public class ReadBookModel extends BaseBean{
    public String total;
    public String current;
}
