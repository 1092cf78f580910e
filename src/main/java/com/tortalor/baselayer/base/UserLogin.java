package com.tortalor.baselayer.base;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.selnovik.xuetang.dataStore.AppSettingsStore;
import com.tortalor.baselayer.utils.ContextHolder;
import com.tortalor.baselayer.utils.SharedPreferencesUtils;

/**
 * The logged-in user of the component screens: the app's login.UserLogin plus an address. It is
 * stored in the same preference entry, so both kinds of screens see the same login.
 */
public class UserLogin extends com.selnovik.xuetang.login.UserLogin {

    private String address;

    /**
     * Null when nobody is logged in.
     */
    public static UserLogin getUserLogin() {
        String json = (String) SharedPreferencesUtils.getInstance().get(ContextHolder.getInstance().getContext(),
                AppSettingsStore.getInstance().userLoginKey(), "");
        return new Gson().fromJson(json, UserLogin.class);
    }

    public static boolean hasAddress() {
        UserLogin userLogin = getUserLogin();
        return userLogin != null && !TextUtils.isEmpty(userLogin.address);
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
