/*
 * Holds an image, a description, content text and a share URL, all as plain strings.
 */
package com.selnovik.xuetang.video.component.activity.model;

import com.tortalor.baselayer.base.BaseBean;

public class ShareModel extends BaseBean {

    public String image;
    public String desc;
    public String content;
    public String shareUrl;
}
