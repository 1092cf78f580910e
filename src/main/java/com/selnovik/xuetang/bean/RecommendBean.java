/*
 * Holds a recommendation's url, name and id, all as strings.
 */
package com.selnovik.xuetang.bean;

import com.iyoo.framework.base.BaseBean;

public class RecommendBean extends BaseBean {

    public String url;
    public String name;
    public String id;
}
