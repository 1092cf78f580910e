/*
 * Keeps, as a Realm table, the click counters of one category with the same app, user and device
 * fields as BookLogRecord. Its twelve counters follow the same pattern of two getters and one
 * setter per field, so a count read by its Num getter always equals the one read by its Count
 * getter. The refresh and pager counters drop the category prefix in their Count accessors. The
 * long primary key time has only a getter here.
 */
package com.selnovik.xuetang.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Counters of clicks in one category, one record per category and minute (statistic_time).
 * Fields carry the names of the uploaded log keys; the counters are also read and set under their
 * click names.
 */
public class CategoryLogRecord extends RealmObject {

    /**
     * Primary key: Realm stores one record per time value, whatever its category_id and
     * statistic_time, so two categories cannot share a time.
     */
    @PrimaryKey
    private long time;
    private String statistic_time;
    /**
     * The category's id as a string; the class does not check that it is set, so a record without
     * it stores null.
     */
    private String category_id;
    private String app_version;
    private String user_id;
    private String devices_token;
    private String date;
    private String mobile_brand;
    private String mobile_os;
    private String system_version;
    private String channel;
    private String ip;
    /**
     * Plain click counter of the category, reached as getClickNum, getClickCount and
     * setClickCount.
     */
    private int click_num;
    private int popular_click_num;
    private int news_click_num;
    private int end_click_num;
    /**
     * Six separate word counters, one through five and all; nothing here derives
     * words_all_click_num from the other five, so each is raised on its own.
     */
    private int words_one_click_num;
    private int words_two_click_num;
    private int words_three_click_num;
    private int words_four_click_num;
    private int words_five_click_num;
    private int words_all_click_num;
    /**
     * Reached in code as getRefreshCount/setRefreshCount and getPagerCount/setPagerCount, without
     * the category prefix of the field names.
     */
    private int category_refresh_num;
    private int category_pager_num;

    public long getTime() { return time; }
    public String getStatisticTime() { return statistic_time; }
    /**
     * As in the other Realm records here, setters on a managed record need an open write
     * transaction.
     */
    public void setStatisticTime(String statistic_time) { this.statistic_time = statistic_time; }
    public String getCategoryId() { return category_id; }
    public void setCategoryId(String category_id) { this.category_id = category_id; }
    public String getAppVersion() { return app_version; }
    public void setAppVersion(String app_version) { this.app_version = app_version; }
    public String getUserId() { return user_id; }
    public void setUserId(String user_id) { this.user_id = user_id; }
    public String getDevicesToken() { return devices_token; }
    /**
     * The setter is setDeviceToken and the getter getDevicesToken; both use devices_token.
     */
    public void setDeviceToken(String devices_token) { this.devices_token = devices_token; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getMobileBrand() { return mobile_brand; }
    public void setMobileBrand(String mobile_brand) { this.mobile_brand = mobile_brand; }
    public String getMobileOs() { return mobile_os; }
    public void setMobileOs(String mobile_os) { this.mobile_os = mobile_os; }
    public String getSystemVersion() { return system_version; }
    public void setSystemVersion(String system_version) { this.system_version = system_version; }
    public String getChannel() { return channel; }
    public void setChannel(String channel) { this.channel = channel; }
    public String getIp() { return ip; }
    public void setIp(String ip) { this.ip = ip; }
    /**
     * Example: after setClickCount(5), getClickNum() and getClickCount() both return 5, since both
     * read click_num.
     */
    public int getClickNum() { return click_num; }
    public int getClickCount() { return click_num; }
    public void setClickCount(int click_num) { this.click_num = click_num; }
    public int getPopularClickNum() { return popular_click_num; }
    public int getPopularClickCount() { return popular_click_num; }
    public void setPopularClickCount(int popular_click_num) { this.popular_click_num = popular_click_num; }
    public int getNewsClickNum() { return news_click_num; }
    public int getNewsClickCount() { return news_click_num; }
    public void setNewsClickCount(int news_click_num) { this.news_click_num = news_click_num; }
    public int getEndClickNum() { return end_click_num; }
    public int getEndClickCount() { return end_click_num; }
    public void setEndClickCount(int end_click_num) { this.end_click_num = end_click_num; }
    public int getWordsOneClickNum() { return words_one_click_num; }
    public int getWordsOneClickCount() { return words_one_click_num; }
    public void setWordsOneClickCount(int words_one_click_num) { this.words_one_click_num = words_one_click_num; }
    public int getWordsTwoClickNum() { return words_two_click_num; }
    public int getWordsTwoClickCount() { return words_two_click_num; }
    public void setWordsTwoClickCount(int words_two_click_num) { this.words_two_click_num = words_two_click_num; }
    public int getWordsThreeClickNum() { return words_three_click_num; }
    public int getWordsThreeClickCount() { return words_three_click_num; }
    public void setWordsThreeClickCount(int words_three_click_num) { this.words_three_click_num = words_three_click_num; }
    public int getWordsFourClickNum() { return words_four_click_num; }
    public int getWordsFourClickCount() { return words_four_click_num; }
    public void setWordsFourClickCount(int words_four_click_num) { this.words_four_click_num = words_four_click_num; }
    public int getWordsFiveClickNum() { return words_five_click_num; }
    public int getWordsFiveClickCount() { return words_five_click_num; }
    public void setWordsFiveClickCount(int words_five_click_num) { this.words_five_click_num = words_five_click_num; }
    public int getWordsAllClickNum() { return words_all_click_num; }
    public int getWordsAllClickCount() { return words_all_click_num; }
    public void setWordsAllClickCount(int words_all_click_num) { this.words_all_click_num = words_all_click_num; }
    /**
     * getCategoryRefreshNum and getRefreshCount return one field, so setRefreshCount(2) is seen by
     * both.
     */
    public int getCategoryRefreshNum() { return category_refresh_num; }
    public int getRefreshCount() { return category_refresh_num; }
    public void setRefreshCount(int category_refresh_num) { this.category_refresh_num = category_refresh_num; }
    /**
     * The pager counter pairs the same way: setPagerCount(n) changes what getCategoryPagerNum
     * returns.
     */
    public int getCategoryPagerNum() { return category_pager_num; }
    public int getPagerCount() { return category_pager_num; }
    public void setPagerCount(int category_pager_num) { this.category_pager_num = category_pager_num; }
}
