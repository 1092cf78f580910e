/*
 * Serializable holder with the same six public string fields as QQLogin (unionid, openid,
 * screen_name, gender, profile_image_url and city) and a toString() that prints quoted
 * name='value' pairs.
 */
package com.selnovik.xuetang.bean.third;

import java.io.Serializable;

public class WechatLogin implements Serializable {

    public String unionid;
    public String openid;
    public String screen_name;
    public String gender;
    public String profile_image_url;
    public String city;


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
