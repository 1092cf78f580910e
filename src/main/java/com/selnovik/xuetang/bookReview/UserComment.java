/*
 * Result of posting a comment; its status and message come from BaseBean.
 */
package com.selnovik.xuetang.bookReview;

import com.tortalor.baselayer.base.BaseBean;

public class UserComment extends BaseBean {
}
