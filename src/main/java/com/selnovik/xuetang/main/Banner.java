/*
 * Serializable holder for a home-page banner. It has five string properties, each with a plain
 * getter and setter that do no validation or defaulting, so any field may stay null.
 */
package com.selnovik.xuetang.main;

import java.io.Serializable;

/**
 * @class describe 首页运营活动
 */
public class Banner implements Serializable {

    private String image;
    private String position;
    private String type;
    private String rid;
    private String url;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Output has the form BannerModel{image='…', position='…', …}, and a null field prints as null
     * inside its quotes.
     */
    @Override
    public String toString() {
        return "BannerModel{" +
                "image='" + image + '\'' +
                ", position='" + position + '\'' +
                ", type='" + type + '\'' +
                ", rid='" + rid + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
