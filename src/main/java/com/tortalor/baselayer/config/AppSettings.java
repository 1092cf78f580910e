/*
 * Maps the page names the component screens call onto WebUrls addresses, several names sharing one
 * address. It also builds the encoded "data" parameter those pages read. getDownloadDir falls back
 * to internal storage when external app storage is not available.
 */
package com.tortalor.baselayer.config;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selnovik.xuetang.webView.WebUrls;
import com.tortalor.baselayer.base.UserLogin;
import com.tortalor.baselayer.prefs.ReadPrefs;
import com.tortalor.baselayer.utils.ChannelHelper;
import com.tortalor.baselayer.utils.ContextHolder;
import com.tortalor.baselayer.utils.DeviceIdUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Addresses of the app's web pages, taken from the app's WebUrls (so they follow its debug
 * setting), and the download folder.
 */
public class AppSettings {

    private static AppSettings instance;

    protected AppSettings() {
    }

    public static AppSettings getInstance() {
        synchronized (AppSettings.class) {
            if (instance == null) instance = new AppSettings();
        }
        return instance;
    }

    /**
     * Folder for downloaded packages, created when missing.
     */
    public String getDownloadDir() {
        Context context = ContextHolder.getInstance().getContext();
        // getExternalFilesDir returns null when shared storage is unavailable, which selects the
        // internal fallback below.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) dir = new File(context.getFilesDir(), "download");
        // mkdirs does nothing when the folder already exists.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * getMakeMoneyUrl, getTaskUrl and getWebUrl all return the same task page address.
     */
    public static String getMakeMoneyUrl() {
        return WebUrls.getTaskUrl();
    }

    public static String getTaskUrl() {
        return WebUrls.getTaskUrl();
    }

    public static String getWebUrl() {
        return WebUrls.getTaskUrl();
    }

    public static String getInviteUrl() {
        return WebUrls.getInviteUrl();
    }

    public static String getMoneyLessonUrl() {
        return WebUrls.getMoneyLessonUrl();
    }

    public static String getMonthTicketUrl() {
        return WebUrls.getMonthTicketUrl();
    }

    /**
     * Same address as getMonthTicketUrl.
     */
    public static String getTicketUrl() {
        return WebUrls.getMonthTicketUrl();
    }

    public static String getRecommendTicketUrl() {
        return WebUrls.getRecommendUrl();
    }

    /**
     * Same address as getRecommendTicketUrl.
     */
    public static String getRecommendUrl() {
        return WebUrls.getRecommendUrl();
    }

    public static String getRuleUrl() {
        return WebUrls.getReadTicketRuleUrl();
    }

    public static String getContactUrl() {
        return WebUrls.getContactUrl();
    }

    public static String getUserAgreementUrl() {
        return WebUrls.getAgreementUrl();
    }

    public static String getWeChatGroupSendingUrl() {
        return WebUrls.getWechatLessonUrl();
    }

    public static String getNewsDetailUrl() {
        return WebUrls.getNewsUrl();
    }

    public static String getFeaturedUrl() {
        return WebUrls.getChoicenessUrl();
    }

    /**
     * The advert page shown under a news article.
     */
    public static String getAdvertUrl() {
        // The path is appended directly, so the result depends on the base address ending in a
        // slash.
        return WebUrls.getBaseUrl() + "advert";
    }

    /**
     * Adds the user, device and app values as the "data" query parameter (URL-encoded JSON), as
     * the app's web pages expect. An empty url gives "".
     */
    public static String appendParams(String url) {
        if (TextUtils.isEmpty(url)) return "";
        Context context = ContextHolder.getInstance().getContext();
        Map<String, Object> map = new HashMap<>(16);
        // A logged-out user is sent as userId "0" with an empty session.
        map.put("userId", UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "0");
        map.put("session", UserLogin.hasLogin() ? UserLogin.getUserLogin().getSession() : "");
        map.put("version", ChannelHelper.getInstance().getVersionName(context));
        map.put("guid", DeviceIdUtils.getInstance().getGuid());
        // The stored sex value is sent as its string form.
        map.put("sex", String.valueOf(ReadPrefs.getInstance().getSex()));
        map.put("channel", ChannelHelper.getInstance().getChannel(context));
        try {
            return url + (url.contains("?") ? "&" : "?") + "data=" + URLEncoder.encode(JSON.toJSONString(map), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported by Java, so in practice this branch returns the url
            // without data only in theory.
            return url;
        }
    }
}
