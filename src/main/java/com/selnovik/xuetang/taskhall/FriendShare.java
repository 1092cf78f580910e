/*
 * Carries the same four share fields as ApprenticeShare: description, link, image and content.
 */
package com.selnovik.xuetang.taskhall;

import com.tortalor.baselayer.base.BaseBean;

public class FriendShare extends BaseBean {

    public String desc;
    public String shareUrl;
    public String image;
    public String content;

}
