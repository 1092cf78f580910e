/*
 * Login-state values; VerificationCodeLoginFragment posts LOGIN on the event bus after a
 * successful login.
 */
package com.selnovik.xuetang.login;

public enum UserState {
    LOGIN,      // 登录
    EXIST,
    CANCEL
}
