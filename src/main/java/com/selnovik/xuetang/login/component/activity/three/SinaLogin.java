/*
 * Serializable holder for a Sina login profile with an ID, screen name, gender and avatar URL.
 * toString prints every field in single quotes, so a field that is null shows as 'null'.
 */
package com.selnovik.xuetang.login.component.activity.three;

import java.io.Serializable;

/**
 * 作用：新浪登录
 */
public class SinaLogin implements Serializable {
    public String id;
    public String screen_name;
    public String gender;
    public String profile_image_url;

    @Override
    public String toString() {
        return "SinaLogin{" +
                "id='" + id + '\'' +
                ", screen_name='" + screen_name + '\'' +
                ", gender='" + gender + '\'' +
                ", profile_image_url='" + profile_image_url + '\'' +
                '}';
    }
}
