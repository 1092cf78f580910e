/*
 * Serializable holder of third-party sign-in profile strings: unionid, openid, screen_name,
 * gender, profile_image_url and city, all public and mutable. toString() prints values as quoted
 * name='value' pairs.
 */
package com.selnovik.xuetang.bean.third;

import java.io.Serializable;

public class QQLogin implements Serializable {
    public String unionid;
    public String openid;
    public String screen_name;
    public String gender;
    public String profile_image_url;
    public String city;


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
