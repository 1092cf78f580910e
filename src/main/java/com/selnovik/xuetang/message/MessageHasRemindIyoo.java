/*
 * Same one-flag shape as MessageHasRemindChat, given to the Iyoo remind callbacks.
 */
package com.selnovik.xuetang.message;

import com.tortalor.baselayer.base.BaseBean;

/**
 * 是否推送小助手的消息
 */
public class MessageHasRemindIyoo extends BaseBean {
    public boolean hasRemind;
}
