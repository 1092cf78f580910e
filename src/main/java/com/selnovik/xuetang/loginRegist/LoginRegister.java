/*
 * A BaseBean response that adds a single boolean, isRegister, to the inherited fields.
 */
package com.selnovik.xuetang.loginRegist;

import com.tortalor.baselayer.base.BaseBean;

public class LoginRegister extends BaseBean {

    public boolean isRegister;//true:该账号存在，直接登录 false:该账号是新注册的

}
