package com.selnovik.xuetang.userCenter;

import com.tortalor.baselayer.base.BaseBean;

/**
 * Result passed to showUserInfoEdit, where RenameActivity checks its status for 200.
 */
public class UserInfoEdit extends BaseBean {
    public String taskType;
}
