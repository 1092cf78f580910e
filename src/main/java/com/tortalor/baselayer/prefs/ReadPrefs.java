package com.tortalor.baselayer.prefs;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selnovik.advertlibrary.model.AdvertModel;
import com.tortalor.baselayer.utils.ContextHolder;
import com.tortalor.baselayer.utils.SharedPreferencesUtils;
import com.tortalor.baselayer.widget.dialog.DataBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Settings of the component screens in the shared preferences. Values the app's
 * AppSettingsStore also keeps (server address, chosen sex, report types, ad configuration, splash
 * image, daily read date, login) use the same entries, so both kinds of screens agree.
 */
public class ReadPrefs {

    /**
     * The server address when none was chosen on the debug screen (as in AppSettingsStore).
     */
    private static final String DEFAULT_API_HOST = "https://api.reader.example";

    private static ReadPrefs instance;

    protected ReadPrefs() {
    }

    public static ReadPrefs getInstance() {
        synchronized (ReadPrefs.class) {
            if (instance == null) instance = new ReadPrefs();
        }
        return instance;
    }

    private static Context context() {
        return ContextHolder.getInstance().getContext();
    }

    private static Object get(String key, Object defaultValue) {
        return SharedPreferencesUtils.getInstance().get(context(), key, defaultValue);
    }

    private static void put(String key, Object value) {
        SharedPreferencesUtils.getInstance().put(context(), key, value);
    }

    public String getApiHost() {
        return (String) get("-debugUrl", DEFAULT_API_HOST);
    }

    public String getApiUrl() {
        return getApiHost();
    }

    public String getBaseUrl() {
        return getApiHost();
    }

    public void setApiUrl(String url) {
        put("-debugUrl", url);
    }

    /**
     * After a server switch: the login and ad configuration of the old server no longer apply.
     */
    public void reset() {
        SharedPreferencesUtils.getInstance().remove(context(), "-userLogin");
        SharedPreferencesUtils.getInstance().remove(context(), "-advertControl");
    }

    /**
     * 0 male, 1 female, -1 not chosen yet.
     */
    public int getSex() {
        return (int) get("-userChooseSex", -1);
    }

    public static void setSex(int sex) {
        put("-userChooseSex", sex);
    }

    public static void setLaunchState(int state) {
        put("-launchState", state);
    }

    public int getPermissionState() {
        return (int) get("-permissionState", 0);
    }

    public void setPermissionState(int state) {
        put("-permissionState", state);
    }

    /**
     * Server time minus local time, in milliseconds.
     */
    public void setTimeOffset(long offset) {
        put("-timeOffset", offset);
    }

    public long getTimeOffset() {
        return (long) get("-timeOffset", 0L);
    }

    public String getSplashImageUrl() {
        return (String) get("-indexImage", "");
    }

    public void setSplashImageUrl(String url) {
        put("-indexImage", url == null ? "" : url);
    }

    public void clearSplashImageUrl() {
        SharedPreferencesUtils.getInstance().remove(context(), "-indexImage");
    }

    /**
     * The splash ad entry, kept as JSON.
     */
    public void saveSplashAd(Object ad) {
        put("-splashAd", JSON.toJSONString(ad));
    }

    public void saveAdvertModel(AdvertModel model) {
        put("-advertControl", JSON.toJSONString(model));
    }

    /**
     * Null when no configuration was saved.
     */
    public AdvertModel getAdvertModel() {
        return JSON.parseObject((String) get("-advertControl", ""), AdvertModel.class);
    }

    public void saveReportTypes(List<DataBean> list) {
        put("-reportTypeList", new Gson().toJson(list));
    }

    /**
     * Null when none were saved.
     */
    public List<DataBean> getReportTypes() {
        return new Gson().fromJson((String) get("-reportTypeList", ""), new TypeToken<List<DataBean>>() {
        }.getType());
    }

    public void setCacheTipShown(boolean shown) {
        put("-cacheTipShown", shown);
    }

    public String getLastReadDate() {
        return (String) get("-lastReadDate", "");
    }

    public void setLastReadDate(String date) {
        put("-lastReadDate", date);
    }

    public String getReadLimitTime() {
        return (String) get("-readLimitTime", "");
    }

    public void setReadLimitTime(String time) {
        put("-readLimitTime", time);
    }

    public String getReadNewsLimitTime() {
        return (String) get("-readNewsLimitTime", "");
    }

    public void setReadNewsLimitTime(String time) {
        put("-readNewsLimitTime", time);
    }

    public String getDailyReadDate() {
        return (String) get("-dailyRead", "");
    }

    public void saveDailyReadDate(String date) {
        put("-dailyRead", date);
    }

    public void savePushToken(String token) {
        put("-pushToken", token);
    }

    public boolean isPlayOnMobileNetwork() {
        return (boolean) get("-playOnMobileNetwork", false);
    }

    /**
     * Whether each message kind was read on the day of millis (a mark per kind and day).
     */
    public boolean isCommentRead(String millis) {
        return readMark("-commentRead", millis);
    }

    public boolean isPraiseRead(String millis) {
        return readMark("-praiseRead", millis);
    }

    public boolean isSystemRead(String millis) {
        return readMark("-systemRead", millis);
    }

    public boolean isDayRead(String millis) {
        return readMark("-dayRead", millis);
    }

    private boolean readMark(String key, String millis) {
        if (TextUtils.isEmpty(millis)) return false;
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(Long.parseLong(millis)));
        return (boolean) get(key + day, false);
    }
}
