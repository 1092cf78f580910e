/*
 * Serializable holder for a Sina user's id, nickname, gender and avatar address, kept in public
 * fields that may be null; toString prints all four, with unset fields shown as null.
 */
package com.selnovik.xuetang.login;

import java.io.Serializable;

public class SinaLogin implements Serializable {

    /**
     * 用户唯一标识
     */
    public String id;
    /**
     * 用户昵称
     */
    public String screen_name;
    /**
     * 性别
     */
    public String gender;
    /**
     * 用户头像地址
     */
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
