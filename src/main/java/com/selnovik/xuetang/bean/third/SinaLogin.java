/*
 * Serializable holder of a sign-in profile with an id, screen name, gender and avatar URL as
 * public mutable strings; toString() prints all four as quoted name='value' pairs.
 */
package com.selnovik.xuetang.bean.third;

import java.io.Serializable;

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
