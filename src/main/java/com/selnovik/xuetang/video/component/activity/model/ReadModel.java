/*
 * Holds a total and a current value, both kept as strings.
 */
package com.selnovik.xuetang.video.component.activity.model;

import com.tortalor.baselayer.base.BaseBean;

public class ReadModel extends BaseBean {

    public String total;
    public String current;
}
