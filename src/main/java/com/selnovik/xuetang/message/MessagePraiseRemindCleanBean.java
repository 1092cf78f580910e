/*
 * Empty BaseBean subtype used as the result type of the praise remind callbacks.
 */
package com.selnovik.xuetang.message;

import com.tortalor.baselayer.base.BaseBean;

public class MessagePraiseRemindCleanBean extends BaseBean {
}
