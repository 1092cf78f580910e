/*
 * Server reply to a profile edit, with an optional reward task type.
 */
package com.selnovik.xuetang.my.component.usercenter;

import com.tortalor.baselayer.base.BaseBean;

public class UserInfoEdit
  extends BaseBean
{
  public String taskType;
}
