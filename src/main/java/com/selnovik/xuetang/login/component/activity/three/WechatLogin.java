/*
 * Serializable holder for a WeChat login profile with a union ID, screen name, gender and avatar
 * URL. toString quotes every field, so a field that is null prints as 'null'.
 */
package com.selnovik.xuetang.login.component.activity.three;

import java.io.Serializable;

/**
 * 作用：微信登录
 */
public class WechatLogin implements Serializable {
    public String unionid;
    public String screen_name;
    public String gender;
    public String profile_image_url;

    @Override
    public String toString() {
        return "WechatLogin{" +
                "unionid='" + unionid + '\'' +
                ", screen_name='" + screen_name + '\'' +
                ", gender='" + gender + '\'' +
                ", profile_image_url='" + profile_image_url + '\'' +
                '}';
    }
}
