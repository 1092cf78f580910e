/*
 * Keeps the app's small settings and cached server data in shared preferences through
 * SharedPreferencesUtils, with the application context from BaseApplication on every call. The
 * singleton holds no fields, so all state lives in the preference store and any caller sees the
 * latest write. Each setting has a private key method, usually a fixed string starting with "-",
 * plus a getter and setter. Lists and objects are stored as JSON text, some written with Gson and
 * some with fastjson. Getters return a fixed default when the key was never written. The last
 * group of methods are other names that read and write the same keys as earlier ones.
 */
package com.selnovik.xuetang.dataStore;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selnovik.advertlibrary.model.AdvertModel;
import com.selnovik.xuetang.base.BaseApplication;
import com.selnovik.xuetang.bookShelf.BookCategoryTag;
import com.selnovik.xuetang.chat.chatBookCategory.ChatBookCategoryTag;
import com.selnovik.xuetang.chooseSex.BookPinkLevel;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.main.Relationship;
import com.selnovik.xuetang.ranking.RankType;
import com.selnovik.xuetang.userCenter.OssTokenGen;
import com.selnovik.xuetang.userWallet.UserWallet;
import com.selnovik.xuetang.visitorLogin.VisitorLogin;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tortalor.baselayer.utils.AppVersionUtils;
import com.tortalor.baselayer.utils.DateUtils;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.utils.SharedPreferencesUtils;
import com.tortalor.baselayer.widget.dialog.DataBean;

import java.lang.reflect.Type;
import java.util.List;

public class AppSettingsStore {
    private static final String tag = LogUtils.getInstance().getTag(AppSettingsStore.class);
    private static volatile AppSettingsStore instance;

    private AppSettingsStore() {

    }

    /**
     * Locks the class on every call so that concurrent first calls create only one instance; later
     * calls just return it.
     */
    public static AppSettingsStore getInstance() {
        synchronized (AppSettingsStore.class) {
            if (instance == null) {
                instance = new AppSettingsStore();
            }
        }
        return instance;
    }

    private static String firstLaunchKey() {
        return "-firstLaunch";
    }

    /**
     * Static, like setUserChooseSex and setSex, so callers can write these keys without
     * getInstance; isFirstLaunch reads this key back with a default of true.
     */
    public static void setFirstLaunch(boolean first) {
        SharedPreferencesUtils.getInstance().put(BaseApplication.getInstance(), firstLaunchKey(), first);
    }

    private static String userChooseSexKey() {
        return "-userChooseSex";
    }

    public static void setUserChooseSex(int i) {
        SharedPreferencesUtils.getInstance().put(BaseApplication.getInstance(), userChooseSexKey(), i);
    }

    /**
     * Returns -1 until a value is stored; the cast only works while setUserChooseSex keeps storing
     * an int.
     */
    public int getUserChooseSex() {
        return (int) SharedPreferencesUtils.getInstance().get(BaseApplication.getInstance(), userChooseSexKey(), -1);
    }

    private String firstLaunchBookShelfKey() {
        return "-firstLaunchBookShelf";
    }


    public void setFirstLaunchBookShelf(boolean first) {
        SharedPreferencesUtils.getInstance().put(BaseApplication.getInstance(), firstLaunchBookShelfKey(), first);
    }

    /**
     * The list is stored as one Gson JSON string; getReportTypeList reads it back with a matching
     * TypeToken.
     */
    public void saveReportTypeList(List<DataBean> reportBean) {
        Gson gson = new Gson();
        SharedPreferencesUtils.getInstance().put(BaseApplication.getInstance(), reportTypeListKey(), gson.toJson(reportBean));
    }

    /**
     * With nothing stored the default "" reaches Gson, which returns null for an empty document,
     * so callers must handle null as well as an empty list.
     */
    public List<DataBean> getReportTypeList() {
        String reportBean = (String) SharedPreferencesUtils.getInstance().get(BaseApplication.getInstance(), reportTypeListKey(), "");
        Type type = new TypeToken<List<DataBean>>() {
        }.getType();
        Gson gson = new Gson();
        List<DataBean> dataView = gson.fromJson(reportBean, type);
        return dataView;
    }

    /**
     * Each category type has its own key from categoryListKey, and this method only reads it; an
     * unset key gives null for the same reason as getReportTypeList.
     */
    public List<BookCategoryTag> getCategoryList(int categoryType) {
        String bookCategoryTag = (String) SharedPreferencesUtils.getInstance().get(BaseApplication.getInstance(), categoryListKey(categoryType), "");
        Type type = new TypeToken<List<BookCategoryTag>>() {
        }.getType();
        Gson gson = new Gson();
        List<BookCategoryTag> bookCategoryTags = gson.fromJson(bookCategoryTag, type);
        return bookCategoryTags;
    }

    /**
     * Scans the cached list for the given type and returns the name of the first tag whose id
     * matches. It returns null when the list is missing, empty or has no match. id must not be
     * null, because it is the receiver of equals.
     */
    public String getCategoryName(int sex, String id) {
        List<BookCategoryTag> bookCategoryTags = getCategoryList(sex);
        if (bookCategoryTags != null && bookCategoryTags.size() > 0) {
            for (int i = 0; i < bookCategoryTags.size(); i++) {
                if (id.equals(bookCategoryTags.get(i).getId())) {
                    return bookCategoryTags.get(i).getName();
                }
            }
        }
        return null;
    }

    /**
     * The type number comes first, so type 2 reads key "2-categoryList" and type 1 reads
     * "1-categoryList".
     */
    private String categoryListKey(int sex) {
        return sex + "-categoryList";
    }

    private String reportTypeListKey() {
        return "-reportTypeList";
    }

    private String bookPinkLevelKey() {
        return "-bookPinkLevel";
    }

    private String bookRankTypeKey() {
        return "-bookRankType";
    }


    public void saveBookPinkLevels(List<BookPinkLevel> bookPinkLevels) {
        Gson gson = new Gson();
        SharedPreferencesUtils.getInstance().put(BaseApplication.getInstance(), bookPinkLevelKey(), gson.toJson(bookPinkLevels));
    }

    public List<BookPinkLevel> getBookPinkLevels() {
        String bookPinkLevels = (String) SharedPreferencesUtils.getInstance().get(BaseApplication.getInstance(), bookPinkLevelKey(), "");
        Type type = new TypeToken<List<BookPinkLevel>>() {
        }.getType();
        Gson gson = new Gson();
        List<BookPinkLevel> pinkLevels = gson.fromJson(bookPinkLevels, type);
        return pinkLevels;
    }

    public void saveBookRankTypes(List<RankType> rankTypes) {
        Gson gson = new Gson();
        SharedPreferencesUtils.getInstance().put(BaseApplication.getInstance(), bookRankTypeKey(), gson.toJson(rankTypes));
    }

    public List<RankType> getBookRankTypes() {
        String bookRankType = (String) SharedPreferencesUtils.getInstance().get(BaseApplication.getInstance(), bookRankTypeKey(), "");
        Type type = new TypeToken<List<RankType>>() {
        }.getType();
        Gson gson = new Gson();
        List<RankType> rankType = gson.fromJson(bookRankType, type);
        return rankType;
    }

    /**
     * Public, unlike most key methods, so other code can use the stored-login key directly.
     */
    public String userLoginKey() {
        return "-userLogin";
    }

    private String visitorLoginKey() {
        return "-visitorLogin";
    }

    private String timeStampKey() {
        return "-timeStamp";
    }

    public void saveUserLogin(UserLogin userLogin) {
        Gson gson = new Gson();
        SharedPreferencesUtils.getInstance().put(BaseApplication.getInstance(), userLoginKey(), gson.toJson(userLogin));
    }

    public void saveVisitorLogin(VisitorLogin visitorLogin) {
        Gson gson = new Gson();
        SharedPreferencesUtils.getInstance().put(BaseApplication.getInstance(), visitorLoginKey(), gson.toJson(visitorLogin));
    }

    /**
     * Returns null when no login was saved, because the stored "" parses to null; getVisitorLogin
     * and getOssTokenGen behave the same way.
     */
    public UserLogin getUserLogin() {
        String userLogin = (String) SharedPreferencesUtils.getInstance().get(BaseApplication.getInstance(), userLoginKey(), "");
        Type type = new TypeToken<UserLogin>() {
        }.getType();
        Gson gson = new Gson();
        UserLogin mUserLogin = gson.fromJson(userLogin, type);
        return mUserLogin;
    }

    public VisitorLogin getVisitorLogin() {
        String visitorLogin = (String) SharedPreferencesUtils.getInstance().get(BaseApplication.getInstance(), visitorLoginKey(), "");
        Type type = new TypeToken<VisitorLogin>() {
        }.getType();
        Gson gson = new Gson();
        VisitorLogin mVisitorLogin = gson.fromJson(visitorLogin, type);
        return mVisitorLogin;
    }

    /**
     * The timestamp is a boxed Long; getTimeStamp casts it back to Long and returns 0 until one is
     * stored.
     */
    public void setTimeStamp(Long timeStamp) {
        SharedPreferencesUtils.getInstance().put(BaseApplication.getInstance(), timeStampKey(), timeStamp);
    }

    public Long getTimeStamp() {
        return (Long) SharedPreferencesUtils.getInstance().get(BaseApplication.getInstance(), timeStampKey(), 0l);
    }

    /**
     * Each user has a separate wallet entry: user id "42" gives key "-userWallet42".
     */
    public String userWalletKey(String userId) {
        return "-userWallet" + userId;
    }

    /**
     * Written with fastjson rather than Gson, so any reader of this key has to parse fastjson
     * output.
     */
    public void saveUserWallet(String userId, UserWallet userWallet) {
        SharedPreferencesUtils.getInstance().put(BaseApplication.getInstance(), userWalletKey(userId), JSON.toJSONString(userWallet));
    }


    private String firstLaunchLoginDialogKey() {
        return "-firstLaunchLoginDialog";
    }

    public void setFirstLaunchLoginDialog(boolean first) {
        SharedPreferencesUtils.getInstance().put(BaseApplication.getInstance(), firstLaunchLoginDialogKey(), first);
    }

    /**
     * Defaults to true, so the check passes until setFirstLaunchLoginDialog(false) is stored.
     */
    public boolean isFirstLaunchLoginDialog() {
        return (boolean) SharedPreferencesUtils.getInstance().get(BaseApplication.getInstance(), firstLaunchLoginDialogKey(), true);
    }

    private String debugUrlKey() {
        return "-debugUrl";
    }

    public void setDebugUrl(String debugUrl) {
        SharedPreferencesUtils.getInstance().put(BaseApplication.getInstance(), debugUrlKey(), debugUrl);
    }

    /**
     * Returns the URL stored by setDebugUrl, or the built-in base URL when the key has never been
     * written.
     */
    public String getDebugUrl() {
        String baseUrl = "https://api.reader.example";
        // The channel name comes from AppVersionUtils and is matched as an exact string.
        if ("1015".equals(AppVersionUtils.getInstance().getChannel(BaseApplication.getInstance())))
            baseUrl = "https://api.reader.example";

        return ((String) SharedPreferencesUtils.getInstance().get(BaseApplication.getInstance(), debugUrlKey(), baseUrl));
    }

    /**
     * True once a debug URL has been stored; api.DebugUrlInterceptor then sends every request there.
     */
    public boolean hasDebugUrl() {
        // Checks only that the key exists, so a stored empty string still counts as present.
        return SharedPreferencesUtils.getInstance().contains(BaseApplication.getInstance(), debugUrlKey());
    }

    private String jPushRegistrationIdKey() {
        return "-jpushRegistrationId";
    }

    public void setJPushRegistrationId(String jPushRegistrationId) {
        SharedPreferencesUtils.getInstance().put(BaseApplication.getInstance(), jPushRegistrationIdKey(), jPushRegistrationId);
    }

    public String getJPushRegistrationId() {
        // Returns "" when no registration id has been stored.
        return ((String) SharedPreferencesUtils.getInstance().get(BaseApplication.getInstance(), jPushRegistrationIdKey(), ""));
    }

    private String jPushStatusKey() {
        return "-keyJPushStatusKey";
    }

    public void setJPushStatus(boolean isOpen) {
        SharedPreferencesUtils.getInstance().put(BaseApplication.getInstance(), jPushStatusKey(), isOpen);
    }

    public boolean isJPushStatus() {
        // Defaults to true, so a user who never changed the switch is treated as having it on.
        return (boolean) SharedPreferencesUtils.getInstance().get(BaseApplication.getInstance(), jPushStatusKey(), true);
    }

    private String ossTokenGenKey() {
        return "-ossTokenGen";
    }

    public void saveOssTokenGen(OssTokenGen ossTokenGen) {
        Gson gson = new Gson();
        SharedPreferencesUtils.getInstance().put(BaseApplication.getInstance(), ossTokenGenKey(), gson.toJson(ossTokenGen));
    }

    public OssTokenGen getOssTokenGen() {
        String ossTokenGen = (String) SharedPreferencesUtils.getInstance().get(BaseApplication.getInstance(), ossTokenGenKey(), "");
        Type type = new TypeToken<OssTokenGen>() {
        }.getType();
        Gson gson = new Gson();
        OssTokenGen mOssTokenGen = gson.fromJson(ossTokenGen, type);
        return mOssTokenGen;
    }

    private String chatCategoryTagKey() {
        return "-chatCategoryTag";
    }

    public void saveChatCategoryTag(ChatBookCategoryTag chatBookCategoryTag) {
        Gson gson = new Gson();
        SharedPreferencesUtils.getInstance().put(BaseApplication.getInstance(), chatCategoryTagKey(), gson.toJson(chatBookCategoryTag));
    }

    public ChatBookCategoryTag getChatCategoryTag() {
        String chatCategoryTag = (String) SharedPreferencesUtils.getInstance().get(BaseApplication.getInstance(), chatCategoryTagKey(), "");
        Type type = new TypeToken<ChatBookCategoryTag>() {
        }.getType();
        Gson gson = new Gson();
        ChatBookCategoryTag mChatBookCategoryTag = gson.fromJson(chatCategoryTag, type);
        return mChatBookCategoryTag;
    }

    private String createWorkCoverLayerShowKey() {
        return "-CreateWorkCoverLayerShow";
    }

    public void setCreateWorkCoverLayerShow(String String) {
        // The flag is kept as text rather than a boolean; the getter defaults to the string
        // "true", so callers compare strings.
        SharedPreferencesUtils.getInstance().put(BaseApplication.getInstance(), createWorkCoverLayerShowKey(), String);
    }

    public String getCreateWorkCoverLayerShow() {
        return (String) SharedPreferencesUtils.getInstance().get(BaseApplication.getInstance(), createWorkCoverLayerShowKey(), "true");
    }

    private String jPushQuiteKey() {
        return "-jPushQuite";
    }

    public void setJPushQuite(boolean isQuite) {
        SharedPreferencesUtils.getInstance().put(BaseApplication.getInstance(), jPushQuiteKey(), isQuite);
    }

    public boolean isJPushQuite() {
        return (boolean) SharedPreferencesUtils.getInstance().get(BaseApplication.getInstance(), jPushQuiteKey(), false);
    }

    private String nightModeKey() {
        return "-nightMode";
    }

    public void setNightMode(boolean isNight) {
        SharedPreferencesUtils.getInstance().put(BaseApplication.getInstance(), nightModeKey(), isNight);
    }

    public boolean isNightMode() {
        return (boolean) SharedPreferencesUtils.getInstance().get(BaseApplication.getInstance(), nightModeKey(), false);
    }

    private String firstReadKey() {
        return "-isFirstRead";
    }

    public void setFirstRead(String isFirstRead) {
        SharedPreferencesUtils.getInstance().put(BaseApplication.getInstance(), firstReadKey(), isFirstRead);
    }

    /**
     * Also a string flag with default "true", like getCreateWorkCoverLayerShow.
     */
    public String getFirstRead() {
        return (String) SharedPreferencesUtils.getInstance().get(BaseApplication.getInstance(), firstReadKey(), "true");
    }

    private String indexImageKey() {
        return "-indexImage";
    }

    public void setIndexImage(String indexImage) {
        SharedPreferencesUtils.getInstance().put(BaseApplication.getInstance(), indexImageKey(), indexImage);
    }

    /**
     * Removes the key, so getIndexImage goes back to returning "".
     */
    public void clearIndexImage() {
        SharedPreferencesUtils.getInstance().remove(BaseApplication.getInstance(), indexImageKey());
    }

    public String getIndexImage() {
        return ((String) SharedPreferencesUtils.getInstance().get(BaseApplication.getInstance(), indexImageKey(), ""));
    }

    private String firstLaunchDeleteBookshelfKey() {
        return "-firstLaunchDeleteBookshelf";
    }

    public void setFirstLaunchDeleteBookshelf(boolean first) {
        SharedPreferencesUtils.getInstance().put(BaseApplication.getInstance(), firstLaunchDeleteBookshelfKey(), first);
    }

    /**
     * Reads the key written by the static setFirstLaunch; it is true until false is stored.
     */
    public boolean isFirstLaunch() {
        return (boolean) SharedPreferencesUtils.getInstance().get(BaseApplication.getInstance(), firstLaunchKey(), true);
    }

    private String chapterLastPageKey() {
        return "-chapterLastPage";
    }

    public void setChapterLastPage(boolean isLastPage) {
        SharedPreferencesUtils.getInstance().put(BaseApplication.getInstance(), chapterLastPageKey(), isLastPage);
    }

    /**
     * Defaults to true when never set.
     */
    public boolean isChapterLastPage() {
        return (boolean) SharedPreferencesUtils.getInstance().get(BaseApplication.getInstance(), chapterLastPageKey(), true);
    }

    private String firstReadTicketDialogKey() {
        return "-FirstReadTicketDialog";
    }

    public void setFirstReadTicketDialog(boolean firstReadTicketDialog) {
        SharedPreferencesUtils.getInstance().put(BaseApplication.getInstance(), firstReadTicketDialogKey(), firstReadTicketDialog);
    }

    private String dailyReadKey() {
        return "-dailyRead";
    }

    public void setDailyRead(String dailyRead) {
        SharedPreferencesUtils.getInstance().put(BaseApplication.getInstance(), dailyReadKey(), dailyRead);
    }

    public String getDailyRead() {
        return (String) SharedPreferencesUtils.getInstance().get(BaseApplication.getInstance(), dailyReadKey(), "");
    }

    private String advertControlKey() {
        return "-advertControl";
    }

    public void saveAdvertModel(AdvertModel advertModel) {
        SharedPreferencesUtils.getInstance().put(BaseApplication.getInstance(), advertControlKey(), JSON.toJSONString(advertModel));
    }

    /**
     * fastjson parses the stored text into an AdvertModel; with nothing saved the default "" gives
     * null.
     */
    public AdvertModel getAdvertModel() {
        String advertModel = (String) SharedPreferencesUtils.getInstance().get(BaseApplication.getInstance(), advertControlKey(), "");
        return JSON.parseObject(advertModel, AdvertModel.class);
    }

    private String relationshipKey() {
        return "-relationship";
    }

    public void saveRelationship(Relationship relationship) {
        SharedPreferencesUtils.getInstance().put(BaseApplication.getInstance(), relationshipKey(), JSON.toJSONString(relationship));
    }

    public Relationship getRelationship() {
        String relationship = (String) SharedPreferencesUtils.getInstance().get(BaseApplication.getInstance(), relationshipKey(), "");
        return JSON.parseObject(relationship, Relationship.class);
    }

    /**
     * After removal getRelationship goes back to its empty-text default.
     */
    public void clearRelationship() {
        SharedPreferencesUtils.getInstance().remove(BaseApplication.getInstance(), relationshipKey());
    }

    /**
     * The formatted date is appended to the key, so each date gets its own flag and flags set on
     * other dates are not touched.
     */
    private String taskHallRedPointKey(String formatTimeStamp) {
        return "-taskHallRedPoint" + formatTimeStamp;
    }

    public void setTaskHallRedPoint(String formatTimeStamp) {
        // The key comes from the argument formatted with DateUtils.dateFormat. The stored value is
        // true only when the argument is non-empty, so one call both picks the date and sets the
        // flag.
        SharedPreferencesUtils.getInstance().put(BaseApplication.getInstance(), taskHallRedPointKey(DateUtils.getInstance().formatTimestamp(formatTimeStamp, DateUtils.dateFormat)), !TextUtils.isEmpty(formatTimeStamp));
    }

    public boolean hasTaskHallRedPoint(String formatTimeStamp) {
        // Uses the same date formatting as the setter, so a lookup only matches a flag stored for
        // the same formatted date; it is false otherwise.
        return (boolean) SharedPreferencesUtils.getInstance().get(BaseApplication.getInstance(), taskHallRedPointKey(DateUtils.getInstance().formatTimestamp(formatTimeStamp, DateUtils.dateFormat)), false);
    }

    private String inviteRedPointKey(String formatTimeStamp) {
        return "-inviteRedPoint" + formatTimeStamp;
    }

    public void setInviteRedPoint(String formatTimeStamp) {
        // Same per-date scheme as setTaskHallRedPoint, under the "-inviteRedPoint" prefix.
        SharedPreferencesUtils.getInstance().put(BaseApplication.getInstance(), inviteRedPointKey(DateUtils.getInstance().formatTimestamp(formatTimeStamp, DateUtils.dateFormat)), !TextUtils.isEmpty(formatTimeStamp));
    }

    public boolean hasInviteRedPoint(String formatTimeStamp) {
        return (boolean) SharedPreferencesUtils.getInstance().get(BaseApplication.getInstance(), inviteRedPointKey(DateUtils.getInstance().formatTimestamp(formatTimeStamp, DateUtils.dateFormat)), false);
    }

    private String keyWifiAutoPlayKey() {
        return "-keyWifiAutoPlay";
    }

    public void setKeyWifiAutoPlay(boolean isAutoPlay) {
        SharedPreferencesUtils.getInstance().put(BaseApplication.getInstance(), keyWifiAutoPlayKey(), isAutoPlay);
    }

    public boolean isKeyWifiAutoPlay() {
        return (boolean) SharedPreferencesUtils.getInstance().get(BaseApplication.getInstance(), keyWifiAutoPlayKey(), false);
    }

    private String todayProgressKey() {
        return "-todayProgress";
    }

    public void setTodayProgress(String todayProgress) {
        SharedPreferencesUtils.getInstance().put(BaseApplication.getInstance(), todayProgressKey(), todayProgress);
    }

    public String getTodayProgress() {
        return (String) SharedPreferencesUtils.getInstance().get(BaseApplication.getInstance(), todayProgressKey(), "");
    }

    // The names some screens use for the settings above.

    public static void setSex(int sex) {
        // Static, and writes the same key as setUserChooseSex.
        setUserChooseSex(sex);
    }

    public int getSex() {
        // Same value as getUserChooseSex, including -1 when unset.
        return getUserChooseSex();
    }

    public String getApiHost() {
        // Returns the stored debug URL or the default base URL, exactly as getDebugUrl does.
        return getDebugUrl();
    }

    public void setChatCategoryTag(ChatBookCategoryTag chatBookCategoryTag) {
        saveChatCategoryTag(chatBookCategoryTag);
    }

    /** When the news read reward was last used up (status 206); shared by articles and videos. */
    public String getReadLimitTime() {
        // Reads the "-todayProgress" key, so setReadLimitTime and setTodayProgress overwrite each
        // other.
        return getTodayProgress();
    }

    public void setReadLimitTime(String time) {
        setTodayProgress(time);
    }

    /** The "auto-play without Wi-Fi" switch of the settings screen. */
    public boolean isMobilePlayEnabled() {
        // Reads "-keyWifiAutoPlay", which defaults to false, so this is false until the switch is
        // stored as on.
        return isKeyWifiAutoPlay();
    }
}
