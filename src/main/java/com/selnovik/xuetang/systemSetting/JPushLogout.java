/*
 * Response type with no fields beyond those it inherits from BaseBean.
 */
package com.selnovik.xuetang.systemSetting;

import com.tortalor.baselayer.base.BaseBean;

public class JPushLogout extends BaseBean {
}
