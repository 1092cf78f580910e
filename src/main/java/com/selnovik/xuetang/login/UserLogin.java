/*
 * Holds the signed-in user's account data and answers questions about the stored login. The static
 * checks read the copy kept by AppSettingsStore, not the object they might be called on. Each
 * returns false when no login is stored and otherwise tests one field for being non-empty.
 * saveUserLogin writes a given object into that same store, so later static checks see it.
 */
package com.selnovik.xuetang.login;

import android.text.TextUtils;

import com.selnovik.xuetang.dataStore.AppSettingsStore;
import com.tortalor.baselayer.base.BaseBean;

public class UserLogin extends BaseBean{

    /**
     * session is the only field of this class that toString leaves out.
     */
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

    /**
     * Reads from the shared settings store on every call; the checks below treat a null result as
     * no stored login.
     */
    public static UserLogin getUserLogin() {
        return AppSettingsStore.getInstance().getUserLogin();
    }

    /**
     * Logged in means a stored login with a non-empty userId; a stored object whose userId is
     * empty still counts as logged out.
     */
    public static boolean hasLogin() {
        UserLogin userLogin = getUserLogin();
        if (userLogin == null) {
            return false;
        }
        return !TextUtils.isEmpty(userLogin.userId);
    }

    public static boolean hasNickname() {
        UserLogin userLogin = getUserLogin();
        if (userLogin == null) {
            return false;
        }
        return !TextUtils.isEmpty(userLogin.nickname);
    }

    public static boolean hasSex() {
        UserLogin userLogin = getUserLogin();
        if (userLogin == null) {
            return false;
        }
        // An empty sex and the literal "UNKNOWN" both count as not set, so only other values such
        // as "MALE" pass.
        return !TextUtils.isEmpty(userLogin.sex) && !"UNKNOWN".equals(userLogin.sex);
    }

    public static boolean hasBirth() {
        UserLogin userLogin = getUserLogin();
        if (userLogin == null) {
            return false;
        }
        return !TextUtils.isEmpty(userLogin.birth);
    }

    /**
     * The bind checks report whether the stored login has a non-empty phone, WeChat id, QQ id or
     * Sina id.
     */
    public static boolean bindPhone() {
        UserLogin userLogin = getUserLogin();
        if (userLogin == null) {
            return false;
        }
        return !TextUtils.isEmpty(userLogin.phone);
    }

    public static boolean bindWechat() {
        UserLogin userLogin = getUserLogin();
        if (userLogin == null) {
            return false;
        }
        return !TextUtils.isEmpty(userLogin.wxId);
    }

    public static boolean bindQQ() {
        UserLogin userLogin = getUserLogin();
        if (userLogin == null) {
            return false;
        }
        return !TextUtils.isEmpty(userLogin.qqId);
    }

    public static boolean bindSina() {
        UserLogin userLogin = getUserLogin();
        if (userLogin == null) {
            return false;
        }
        return !TextUtils.isEmpty(userLogin.sinaId);
    }

    public UserLogin() {
    }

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
     * Saves the argument, not this object; callers pass the object itself, as in
     * userLogin.saveUserLogin(userLogin).
     */
    public void saveUserLogin(UserLogin userLogin) {
        AppSettingsStore.getInstance().saveUserLogin(userLogin);
    }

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
