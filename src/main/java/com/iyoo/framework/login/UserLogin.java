package com.iyoo.framework.login;

import com.google.gson.Gson;
import com.selnovik.xuetang.base.BaseApplication;
import com.selnovik.xuetang.dataStore.AppSettingsStore;
import com.tortalor.baselayer.utils.SharedPreferencesUtils;

/**
 * The logged-in user of the ui screens: the app's login.UserLogin plus the account number and the
 * reading taste. It is kept in the same preference entry, so every screen sees the same login.
 */
public class UserLogin extends com.selnovik.xuetang.login.UserLogin {

    private String id;
    private int readTaste;

    /**
     * Null when nobody is logged in.
     */
    public static UserLogin getUserLogin() {
        String json = (String) SharedPreferencesUtils.getInstance().get(BaseApplication.getContext(),
                AppSettingsStore.getInstance().userLoginKey(), "");
        return new Gson().fromJson(json, UserLogin.class);
    }

    public static void saveUserLogin(UserLogin userLogin) {
        AppSettingsStore.getInstance().saveUserLogin(userLogin);
    }

    public static void removeUserLogin() {
        SharedPreferencesUtils.getInstance().remove(BaseApplication.getContext(),
                AppSettingsStore.getInstance().userLoginKey());
    }

    public String getId() {
        return id;
    }

    public int getReadTaste() {
        return readTaste;
    }

    public void setReadTaste(int readTaste) {
        this.readTaste = readTaste;
    }
}
