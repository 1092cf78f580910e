/*
 * Mutable holder for the user's account and profile data. Each field is a String set through its
 * own setter and is null until then.
 */
package com.selnovik.xuetang.bean;

/**
 * @Description: 用户帐户个人信息数据模型
 */
public class XueTang_Me_User {
    /**
     * Every field here is a String, including flags and counts, so callers parse and compare
     * values themselves.
     */
    private String message;
    private String user_id;

    private String user_nickname;

    private String moods;

    /**
     * The local and server avatar values are kept apart; setting one never changes the other.
     */
    private String icon_head_local;
    private String icon_head_server;
    /**
     * A String rather than a boolean, so what counts as logged in depends on the value callers
     * store.
     */
    private String islogin; // 表示是否经过了登录流程
    private String  signature;

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * user_id is a String, so compare ids with equals.
     */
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

    /**
     * Declared mid-class; field order in Java has no effect on access, and like the rest this
     * field starts as null.
     */
    private String attention;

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

    /**
     * Explicit public no-arg constructor; it sets nothing, so every field begins null.
     */
    public XueTang_Me_User() {
    }

    /** Profile fields the me tab fills from the server. */
    private String sex, birth, mobile, mail, school, grade, classes, last_login, last_login_ip, user_qq, user_weibo, user_wechat, college, address, grade_name, class_name, fans;

    /**
     * Each of these profile setters stores its argument as given, with no trimming or format
     * check, so mobile, mail and birth are accepted in any form.
     */
    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setClasses(String classes) {
        this.classes = classes;
    }

    public void setLast_login(String last_login) {
        this.last_login = last_login;
    }

    public void setLast_login_ip(String last_login_ip) {
        this.last_login_ip = last_login_ip;
    }

    public void setUser_qq(String user_qq) {
        this.user_qq = user_qq;
    }

    public void setUser_weibo(String user_weibo) {
        this.user_weibo = user_weibo;
    }

    public void setUser_wechat(String user_wechat) {
        this.user_wechat = user_wechat;
    }

    public void setCollege(String college) {
        this.college = college;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    /**
     * fans is kept as text like moods and attention, so counts must be parsed before any
     * arithmetic.
     */
    public void setFans(String fans) {
        this.fans = fans;
    }
}
