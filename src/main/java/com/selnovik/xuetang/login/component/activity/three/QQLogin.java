/*
 * Serializable holder for a QQ login profile: union ID, open ID, screen name, gender and avatar
 * URL. toString prints each field in single quotes, so a field that is null shows as 'null'.
 */
package com.selnovik.xuetang.login.component.activity.three;

import java.io.Serializable;

/**
 * 作用：qq登录
 */
public class QQLogin implements Serializable {
    public String unionid;
    public String openid;
    public String screen_name;
    public String gender;
    public String profile_image_url;

    @Override
    public String toString() {
        return "QQLogin{" +
                "unionid='" + unionid + '\'' +
                ", openid='" + openid + '\'' +
                ", screen_name='" + screen_name + '\'' +
                ", gender='" + gender + '\'' +
                ", profile_image_url='" + profile_image_url + '\'' +
                '}';
    }
}
