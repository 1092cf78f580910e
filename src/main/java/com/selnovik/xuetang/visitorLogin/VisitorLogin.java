/*
 * Holds a visitor's login profile as plain string fields and offers static checks over the copy
 * persisted by AppSettingsStore. saveVisitorLogin writes a record to the store and getVisitorLogin
 * reads it back. Every has and bind check reads the stored record anew. It returns false when none
 * is stored and otherwise tests whether one field is non-null and non-empty. These checks
 * therefore reflect what was last saved, not the fields of any instance in hand.
 */
package com.selnovik.xuetang.visitorLogin;

import com.selnovik.xuetang.dataStore.AppSettingsStore;
import com.tortalor.baselayer.base.BaseBean;

/**
 * 用户登录实体
 */
public class VisitorLogin extends BaseBean {
    private String session;
    private String phone;
    private String sex;
    private String nickname;
    private String birth;
    private String avatar;
    private String wxId;
    private String sinaId;
    private String userId;
    private String qqId;
    private String token;

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getWxId() {
        return wxId;
    }

    public void setWxId(String wxId) {
        this.wxId = wxId;
    }

    public String getSinaId() {
        return sinaId;
    }

    public void setSinaId(String sinaId) {
        this.sinaId = sinaId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getQqId() {
        return qqId;
    }

    public void setQqId(String qqId) {
        this.qqId = qqId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Persists the argument, not this instance; calling a.saveVisitorLogin(b) stores b.
     */
    public void saveVisitorLogin(VisitorLogin userLogin){
        AppSettingsStore.getInstance().saveVisitorLogin(userLogin);
    }

    public static VisitorLogin getVisitorLogin(){
        return AppSettingsStore.getInstance().getVisitorLogin();
    }

    /**
     * True only when a record is stored and its userId is non-null and non-empty; for example a
     * stored record with userId "" counts as not logged in.
     */
    public static boolean hasLogin(){
        VisitorLogin userLogin = getVisitorLogin();
        if (userLogin == null) {
            return false;
        }
        return !(userLogin.userId == null || "".equals(userLogin.userId) || userLogin.userId.length() <= 0);
    }

    /**
     * 是否绑定 昵称
     */
    public static boolean hasNickname(){
        VisitorLogin userLogin = getVisitorLogin();
        if (userLogin == null) {
            return false;
        }
        return !(userLogin.nickname == null || "".equals(userLogin.nickname) || userLogin.nickname.length() <= 0);
    }

    public static boolean hasSex(){
        VisitorLogin userLogin = getVisitorLogin();
        if (userLogin == null) {
            return false;
        }
        // Besides null and empty, the literal value "UNKNOWN" also counts as no sex set, so
        // "UNKNOWN" yields false while any other non-empty value yields true.
        return !(userLogin.sex == null || "".equals(userLogin.sex) || userLogin.sex.length() <= 0 || "UNKNOWN".equals(userLogin.sex));
    }

    public static boolean hasBirth(){
        VisitorLogin userLogin = getVisitorLogin();
        if (userLogin == null) {
            return false;
        }
        return !(userLogin.birth == null || "".equals(userLogin.birth) || userLogin.birth.length() <= 0);
    }

    /**
     * True when the stored record has a non-empty phone, under the same null and empty rules as
     * hasLogin.
     */
    public static boolean bindPhone(){
        VisitorLogin userLogin = getVisitorLogin();
        if (userLogin == null) {
            return false;
        }
        return !(userLogin.phone == null || "".equals(userLogin.phone) || userLogin.phone.length() <= 0);
    }

    /**
     * 是否绑定 微信
     */
    public static boolean bindWechat(){
        VisitorLogin userLogin = getVisitorLogin();
        if (userLogin == null) {
            return false;
        }
        return !(userLogin.wxId == null || "".equals(userLogin.wxId) || userLogin.wxId.length() <= 0);
    }
    /**
     * 是否绑定 QQ
     */
    public static boolean bindQQ(){
        VisitorLogin userLogin = getVisitorLogin();
        if (userLogin == null) {
            return false;
        }
        return !(userLogin.qqId == null || "".equals(userLogin.qqId) || userLogin.qqId.length() <= 0);
    }
    /**
     * 是否绑定 微博
     */
    public static boolean bindSina(){
        VisitorLogin userLogin = getVisitorLogin();
        if (userLogin == null) {
            return false;
        }
        return !(userLogin.sinaId == null || "".equals(userLogin.sinaId) || userLogin.sinaId.length() <= 0);
    }

    /**
     * Leaves out session; userId is printed without quotes, unlike the other fields, and null
     * fields print as null.
     */
    @Override
    public String toString() {
        return "UserLogin{" +
                "phone='" + phone + '\'' +
                ", sex='" + sex + '\'' +
                ", nickname='" + nickname + '\'' +
                ", birth='" + birth + '\'' +
                ", avatar='" + avatar + '\'' +
                ", wxId='" + wxId + '\'' +
                ", sinaId='" + sinaId + '\'' +
                ", userId=" + userId +
                ", qqId='" + qqId + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
