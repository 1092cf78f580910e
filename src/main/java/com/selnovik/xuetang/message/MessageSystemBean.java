/*
 * Holds one system message's time and text for MessageSystemAdapter rows.
 */
package com.selnovik.xuetang.message;

import com.tortalor.baselayer.base.BaseBean;

/**
 * 系统消息bean
 */
public class MessageSystemBean extends BaseBean {
    public long createTime;  //消息时间
    public String content;  //消息内容
}
