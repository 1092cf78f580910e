/*
 * A bean type that adds no fields or methods to BaseBean.
 */
package com.selnovik.xuetang.fans;

import com.tortalor.baselayer.base.BaseBean;

public class UserDonate extends BaseBean {
}
