/*
 * Persists app preferences and cached lists in the default MMKV store through one shared instance.
 * Each save and get pair goes through the same private key builder, which is the only thing
 * keeping a setter and its getter on the same key. Lists are stored as fastjson JSON array strings
 * and parsed back into bean lists, while scalars use MMKV's typed encode and decode calls. Some
 * keys are scoped by joining a sex, book, chapter, activity or category value to a fixed text.
 * Getters differ on a missing value: some return null, others an empty list, an empty string, zero
 * or false.
 */
package com.selnovik.xuetang.cache;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selnovik.xuetang.bean.ActivityBean;
import com.selnovik.xuetang.bean.RecommendBean;
import com.selnovik.xuetang.bean.ShelfBean;
import com.selnovik.xuetang.db.DownloadItem;
import com.selnovik.xuetang.record.SearchHistoryRecord;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class CacheStore {
    /**
     * Lazily created singleton; the instance itself holds no data, since every value lives in
     * MMKV.
     */
    private static CacheStore instance;

    private CacheStore() {

    }

    /**
     * The null check runs inside a lock on CacheLock.class, so concurrent first calls still build
     * a single instance; every later call also takes the lock before returning it.
     */
    public static CacheStore getInstance() {
        synchronized (CacheLock.class) {
            if (instance == null) {
                instance = new CacheStore();
            }
        }
        return instance;
    }

    /**
     * 书架
     */
    public void saveBookShelf(String sex, List<ShelfBean> shelfBeans) {
        // Serializes the whole list to one JSON array string under a per-sex key, e.g. sex "1"
        // gives key "1-keyBookShelf", so each call replaces the earlier list for that sex.
        MMKV.defaultMMKV().encode(getSingleShelfKey(sex),
                JSONObject.toJSONString(shelfBeans));
    }

    public List<ShelfBean> getBookShelf(String sex) {
        String bookShelf = MMKV.defaultMMKV().decodeString(getSingleShelfKey(sex));
        // A missing key decodes to null, and an empty string also fails this check, so callers get
        // null rather than an empty list and must test for it.
        if (TextUtils.isEmpty(bookShelf)) {
            return null;
        }
        return JSONArray.parseArray(bookShelf, ShelfBean.class);
    }

    private String getSingleShelfKey(String sex) {
        return sex + "-keyBookShelf";
    }

    /**
     * 推荐的标签缓存
     */
    public void saveRecommendTags(ArrayList<RecommendBean> recommendBeans) {
        MMKV.defaultMMKV().encode(getRecommendTagKey(),
                JSONObject.toJSONString(recommendBeans));
    }

    public List<RecommendBean> getRecommendTags() {
        String bookShelf = MMKV.defaultMMKV().decodeString(getRecommendTagKey());
        if (TextUtils.isEmpty(bookShelf)) {
            return null;
        }
        return JSONArray.parseArray(bookShelf, RecommendBean.class);
    }

    private String getRecommendTagKey() {
        // Fixed key with no sex part, so the recommend tags are stored once regardless of sex;
        // getRecommendTags returns null when nothing was saved, as getBookShelf does.
        return "-keyRecommendTag";
    }

    /**
     * 书架更新时间
     */
    public void saveShelfUpdateTime(String sex, String updateTime) {
        MMKV.defaultMMKV().encode(getShelfUpdateTimeKey(sex),
                updateTime);
    }

    public String getShelfUpdateTime(String sex) {
        // The default argument makes this return the empty string, not null, when nothing was
        // saved for that sex.
        return MMKV.defaultMMKV().decodeString(getShelfUpdateTimeKey(sex), "");
    }

    private String getShelfUpdateTimeKey(String sex) {
        return sex + "-keyShelfUpdateTime";
    }

    /**
     * 书架新的更新或者是自定义分类更新
     */
    public void saveNewCustom(boolean isShow) {
        MMKV.defaultMMKV().encode(getNewCustomShowKey(), isShow);
    }

    /**
     * 阅读日期
     */
    public void saveReadDate(String date) {
        MMKV.defaultMMKV().encode(getReadDateKey(), date);
    }

    public String getReadDate() {
        String date = MMKV.defaultMMKV().decodeString(getReadDateKey());
        // decodeString without a default yields null for a missing key; null and empty both become
        // "", so callers can compare dates without a null check.
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        return date;
    }

    /**
     * 阅读时长
     */
    public void saveReadTime(long readTime) {
        MMKV.defaultMMKV().encode(getReadTimeKey(), readTime);
    }

    public long getReadTime() {
        // Returns 0 when no reading time was ever saved.
        return MMKV.defaultMMKV().decodeLong(getReadTimeKey(), 0L);
    }

    /**
     * 设备token信息
     */
    public void saveDeviceToken(String deviceToken) {
        MMKV.defaultMMKV().encode(getDeviceTokenKey(), deviceToken);
    }

    public String getDeviceToken() {
        return MMKV.defaultMMKV().decodeString(getDeviceTokenKey(), "");
    }

    /**
     * 应用活动列表
     */
    public List<ActivityBean> getAppActivities() {
        // Unlike the shelf getters, this returns a new empty list when nothing is stored, so
        // callers can iterate the result directly.
        String appActivities = MMKV.defaultMMKV().decodeString(getAppActivityKey(), "");
        if (TextUtils.isEmpty(appActivities)) {
            return new ArrayList<>();
        }
        return JSONArray.parseArray(appActivities, ActivityBean.class);
    }

    /**
     * 保存活动是否展示状态
     */
    public void saveActivityShowTime(int activityId, long time) {
        // Keyed per activity id, e.g. id 12 gives "12-keyIsActivityShow", so each activity keeps
        // its own timestamp; getActivityShowTime returns 0 for an id never saved.
        MMKV.defaultMMKV().encode(getActivityShowKey(activityId), time);
    }

    /**
     * 获取活动时间
     */
    public long getActivityShowTime(int activityId) {
        return MMKV.defaultMMKV().decodeLong(getActivityShowKey(activityId), 0L);
    }

    /**
     * 记录性别
     */
    public void saveSex(int sex) {
        MMKV.defaultMMKV().encode(getSexKey(), sex);
    }

    public int getSex() {
        // Stored as an int here, while the shelf methods take the sex as a String key part; 0 is
        // returned when unset.
        return MMKV.defaultMMKV().decodeInt(getSexKey(), 0);
    }

    /**
     * 记录分类名字
     */
    public void saveCategory(String category) {
        MMKV.defaultMMKV().encode(getCategoryKey(), category);
    }

    public String getCategory() {
        return MMKV.defaultMMKV().decodeString(getCategoryKey(), "");
    }

    /**
     * 记录分类id
     */
    public void saveCategoryIds(String categoryIds) {
        MMKV.defaultMMKV().encode(getCategoryIdsKey(), categoryIds);
    }

    /**
     * 引导启动页
     */
    public void saveGuideShown(boolean isShown) {
        MMKV.defaultMMKV().encode(getGuideShownKey(), isShown);
    }

    public boolean isGuideShown() {
        // Defaults to false, so the guide counts as not shown until saveGuideShown(true) has run;
        // the read and shelf guide flags follow the same rule.
        return MMKV.defaultMMKV().decodeBool(getGuideShownKey(), false);
    }

    /**
     * 记录是否展示阅读界面引导
     */
    public void saveReadGuideShown(boolean isShown) {
        MMKV.defaultMMKV().encode(getReadGuideShownKey(), isShown);
    }

    public boolean isReadGuideShown() {
        return MMKV.defaultMMKV().decodeBool(getReadGuideShownKey(), false);
    }

    /**
     * 引导页书架
     */
    public void saveShelfGuideShown(boolean isShown) {
        MMKV.defaultMMKV().encode(getShelfGuideKey(), isShown);
    }

    public boolean isShelfGuideShown() {
        return MMKV.defaultMMKV().decodeBool(getShelfGuideKey(), false);
    }

    public void saveShelfGuideItems(List<SearchHistoryRecord> readTime) {
        MMKV.defaultMMKV().encode(getShelfGuideKey(), JSONObject.toJSONString(readTime));
    }

    public List<SearchHistoryRecord> getShelfGuideItems() {
        // A missing key gives "", which is turned into a new empty list instead of being parsed.
        String date = MMKV.defaultMMKV().decodeString(getShelfGuideKey(), "");
        if (TextUtils.isEmpty(date)) {
            return new ArrayList<>();
        }
        return JSONArray.parseArray(date, SearchHistoryRecord.class);
    }

    /**
     * 正在阅读信息保存
     */
    public void saveBookTime(long bookTime, String bookId, int chapterId) {
        // The key joins the book id and chapter id, e.g. book "88" with chapter 3 gives
        // "-keyBookTime883"; getBookTime returns 0 for any pair never saved.
        MMKV.defaultMMKV().encode(getBookTimeKey(bookId, chapterId), bookTime);
    }

    public long getBookTime(String bookId, int chapterId) {
        return MMKV.defaultMMKV().decodeLong(getBookTimeKey(bookId, chapterId), 0L);
    }

    /**
     * 全部下载状态
     */
    public void saveDownloadStatus(String bookId, String count, int status, String categoryId) {
        // Packs three values into one pipe-separated string per category: saveDownloadStatus("42",
        // "10", 1, "7") stores "42|10|1" under "-keyDownloadStatus7", and the latest call for a
        // category wins.
        MMKV.defaultMMKV().encode(getDownloadStatusKey(categoryId),
                bookId + "|" + count + "|" + status);
    }

    public String getDownloadStatus(String categoryId) {
        // The default "0|0|0" has the same three-field shape as a saved value, so callers can
        // split on the pipe without a separate missing-value branch.
        return MMKV.defaultMMKV().decodeString(getDownloadStatusKey(categoryId), "0|0|0");
    }


    /**
     * 下载的章节源文件
     */
    public void saveDownloadData(List<DownloadItem> downloadData, String categoryId) {
        // The whole list is stored per category as one JSON array string, so each save replaces
        // the earlier list rather than appending to it.
        MMKV.defaultMMKV().encode(getDownloadDataKey(categoryId),
                JSONArray.toJSONString(downloadData));
    }

    public List<DownloadItem> getDownloadData(String categoryId) {
        String dataStr = MMKV.defaultMMKV().decodeString(getDownloadDataKey(categoryId));
        // Missing data yields a new mutable ArrayList rather than null.
        if (TextUtils.isEmpty(dataStr)) {
            return new ArrayList<>();
        }
        return JSONArray.parseArray(dataStr, DownloadItem.class);
    }

    /**
     * 点赞数据存储
     */
    public void saveFablousType(String bookName, int chapterId, int fablousType) {
        // The key is built from the book name rather than an id, e.g. name "Tale" with chapter 5
        // gives "-keyFablousTypeTale5"; getFablousType returns 0 when unset.
        MMKV.defaultMMKV().encode(getFablousTypeKey(bookName, chapterId), fablousType);
    }

    public int getFablousType(String bookName, int chapterId) {
        return MMKV.defaultMMKV().decodeInt(getFablousTypeKey(bookName, chapterId), 0);
    }

    private String getFablousTypeKey(String bookName, int chapterId) {
        return "-keyFablousType" + bookName + chapterId;
    }

    private String getBookTimeKey(String bookId, int chapterId) {
        return "-keyBookTime" + bookId + chapterId;
    }

    /**
     * The activity id is placed before the fixed text, while the book, chapter and category
     * builders append their values after it.
     */
    private String getActivityShowKey(int activityId) {
        return activityId + "-keyIsActivityShow";
    }

    private String getDownloadDataKey(String categoryId) {
        return "-keyDownloadData" + categoryId;
    }

    private String getDownloadStatusKey(String categoryId) {
        return "-keyDownloadStatus" + categoryId;
    }

    private String getSexKey() {
        return "-keySex";
    }

    private String getCategoryKey() {
        return "-keyCategory";
    }

    private String getCategoryIdsKey() {
        return "-keyCategoryIds";
    }

    private String getGuideShownKey() {
        return "-keyIsGuide";
    }

    private String getReadGuideShownKey() {
        return "-keyIsReadGuide";
    }

    private String getShelfGuideKey() {
        return "-keyIsShelfGuide";
    }

    private String getAppActivityKey() {
        return "-appActivity";
    }

    private String getDeviceTokenKey() {
        return "-deviceToken";
    }

    private String getReadTimeKey() {
        return "-keyReadTime";
    }

    private String getReadDateKey() {
        return "-keyReadDate";
    }

    private String getNewCustomShowKey() {
        return "-keyNewCustom";
    }

}
