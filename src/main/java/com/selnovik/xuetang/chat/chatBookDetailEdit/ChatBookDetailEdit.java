/*
 * Empty response bean for book edits; its status and message come from BaseBean.
 */
package com.selnovik.xuetang.chat.chatBookDetailEdit;

import com.tortalor.baselayer.base.BaseBean;

public class ChatBookDetailEdit extends BaseBean {
}
