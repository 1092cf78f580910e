/*
 * Data holder extending BaseBean with one public flag, hasRemind.
 */
package com.selnovik.xuetang.message;

import com.tortalor.baselayer.base.BaseBean;

public class MessageHasRemindChat extends BaseBean {

    public boolean hasRemind;
}
