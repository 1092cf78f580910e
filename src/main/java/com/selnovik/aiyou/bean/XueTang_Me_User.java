/*
 * Holds one user's profile values as private String fields behind matching getters and setters,
 * with no logic besides reading and writing each field. Unlike the reflective beans beside it, it
 * has no toString override and does not implement Serializable.
 */
package com.selnovik.aiyou.bean;

/**
 * No constructor is declared, so the implicit no-argument one applies and every field starts out
 * null until its setter is called.
 */
public class XueTang_Me_User {
    private String signature;

    private String attention;
    private String message;
    private String moods;
    private String user_id;
    private String user_nickname;
    private String icon_head_local;
    private String icon_head_server;
    /**
     * A String rather than a boolean, so any login check has to compare text.
     */
    private String islogin;

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getIcon_head_local() {
        return icon_head_local;
    }

    public void setIcon_head_local(String icon_head_local) {
        this.icon_head_local = icon_head_local;
    }

    public String getIcon_head_server() {
        return icon_head_server;
    }

    public void setIcon_head_server(String icon_head_server) {
        this.icon_head_server = icon_head_server;
    }

    public String getIslogin() {
        return islogin;
    }

    public void setIslogin(String islogin) {
        this.islogin = islogin;
    }

    public String getMoods() {
        return moods;
    }

    public void setMoods(String moods) {
        this.moods = moods;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
