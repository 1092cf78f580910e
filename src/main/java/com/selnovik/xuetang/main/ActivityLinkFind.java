/*
 * BaseBean response holding a link's url, title and cover as strings.
 */
package com.selnovik.xuetang.main;

import com.tortalor.baselayer.base.BaseBean;

/**
 * @class describe 活动链接接口返回封装
 */
public class ActivityLinkFind extends BaseBean {

    public String url;
    public String title;
    public String cover;

}
