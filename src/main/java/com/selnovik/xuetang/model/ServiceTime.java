/*
 * BaseBean subclass that adds a single public long timestamp field.
 */
package com.selnovik.xuetang.model;

import com.tortalor.baselayer.base.BaseBean;

public class ServiceTime extends BaseBean {
    public long timestamp;
}
