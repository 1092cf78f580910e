/*
 * Holds a share link together with the message text to send with it.
 */
package com.selnovik.xuetang.taskhall;

import com.tortalor.baselayer.base.BaseBean;

public class AgainShare extends BaseBean {

    public String shareUrl;
    public String content;

}
