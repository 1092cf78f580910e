/*
 * Share payload with description, link, image and message text, but no type field.
 */
package com.selnovik.xuetang.taskhall;

import com.tortalor.baselayer.base.BaseBean;

public class ApprenticeShare extends BaseBean {

    public String desc;
    public String shareUrl;
    public String image;
    public String content;

}
