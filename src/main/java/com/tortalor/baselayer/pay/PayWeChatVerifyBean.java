/*
 * Empty bean type that adds nothing beyond BaseBean's status and message.
 */
package com.tortalor.baselayer.pay;

import com.tortalor.baselayer.base.BaseBean;

public class PayWeChatVerifyBean extends BaseBean {
}
