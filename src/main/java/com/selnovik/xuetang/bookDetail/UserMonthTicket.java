/*
 * Empty bean type that adds nothing to BaseBean beyond a distinct class.
 */
package com.selnovik.xuetang.bookDetail;

import com.tortalor.baselayer.base.BaseBean;

public class UserMonthTicket extends BaseBean {
}
