package com.selnovik.xuetang.userCenter;

import com.tortalor.baselayer.base.BaseBean;

/**
 * Response bean passed to showBindThirdPlatform, adding only a taskType string.
 */
public class UserBindThirdPlatform extends BaseBean {
    public String taskType;
}
