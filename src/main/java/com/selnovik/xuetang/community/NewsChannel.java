/*
 * Carries a channel's display name and id as public fields.
 */
package com.selnovik.xuetang.community;

import com.tortalor.baselayer.base.BaseBean;

public class NewsChannel extends BaseBean {
    public String channelName;
    public String channelId;
}
