package com.iyoo.framework.login;

import com.google.gson.Gson;
import com.selnovik.xuetang.dataStore.AppSettingsStore;

/**
 * The visitor session of the ui screens: the app's visitor login, kept where the app keeps it.
 */
public class VisitorLogin extends com.selnovik.xuetang.visitorLogin.VisitorLogin {

    /**
     * Null when no visitor login is stored.
     */
    public static VisitorLogin getVisitorLogin() {
        com.selnovik.xuetang.visitorLogin.VisitorLogin stored = AppSettingsStore.getInstance().getVisitorLogin();
        return stored == null ? null : new Gson().fromJson(new Gson().toJson(stored), VisitorLogin.class);
    }

    public static void saveVisitorLogin(VisitorLogin visitorLogin) {
        AppSettingsStore.getInstance().saveVisitorLogin(visitorLogin);
    }

    /**
     * The visitor's user id.
     */
    public String getVisitorId() {
        return getUserId();
    }
}
