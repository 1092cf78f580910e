/*
 * Share data for one channel: description, link, image, type and message text.
 */
package com.selnovik.xuetang.taskhall;

import com.tortalor.baselayer.base.BaseBean;

public class AcceptShareBean extends BaseBean {

    public String desc;
    public String shareUrl;
    public String image;
    public String type;
    public String content;

}
