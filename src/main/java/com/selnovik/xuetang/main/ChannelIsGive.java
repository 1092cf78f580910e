/*
 * BaseBean response carrying a single boolean flag, isGive.
 */
package com.selnovik.xuetang.main;

import com.tortalor.baselayer.base.BaseBean;

/**
 * @class describe 判断渠道号接口的返回封装
 */
public class ChannelIsGive extends BaseBean {
    public boolean isGive;
}
